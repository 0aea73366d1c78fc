package com.dorlelor.app.activityclass;

import android.os.Bundle;

import com.dorlelor.app.R;

import h.k_2;

/** New password screen. */
public class NewPassActivity extends k_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pass);
    }
}
