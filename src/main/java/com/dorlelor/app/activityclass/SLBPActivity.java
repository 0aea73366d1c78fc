package com.dorlelor.app.activityclass;

import android.view.View;

import h.k_2;

/** Star line bid screen. */
public class SLBPActivity extends k_2 {

    public void proceed(View view) {
    }
}
