/*
 * Two buttons, one for each history, both use HistoryOpenClickListener and are told apart by an
 * integer mode.
 */
package com.dorlelor.app.activityclass;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

import app.handlers.HistoryOpenClickListener;

/** Opens the desawar bid and win histories. */
public class HistoryDashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_dashboard);
        // Mode 0 goes to the bid history button and mode 1 to the win history button.
        findViewById(R.id.bid_history_button).setOnClickListener(new HistoryOpenClickListener(this, 0));
        findViewById(R.id.win_history_button).setOnClickListener(new HistoryOpenClickListener(this, 1));
    }
}
