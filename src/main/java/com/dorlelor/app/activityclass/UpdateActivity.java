package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorlelor.app.R;

import h.k_2;

/** Says that an update is needed and opens the "url" extra. */
public class UpdateActivity extends k_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        findViewById(R.id.update_button).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url")))));
    }
}
