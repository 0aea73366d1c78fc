package com.dorlelor.app.activityclass;

import android.os.Bundle;

import com.dorlelor.app.R;

/**
 * Game values screen, opened with the "where" extra. It is TableActivity's plain titled screen
 * (with its connection message and receiver), titled with that extra instead.
 */
public class GameValuesActivity extends TableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("Game values (" + getIntent().getIntExtra(getString(R.string.where), 0) + ")");
    }
}
