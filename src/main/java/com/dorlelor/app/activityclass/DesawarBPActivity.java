package com.dorlelor.app.activityclass;

import android.view.View;

import h.k_2;

/** Desawar bid screen. */
public class DesawarBPActivity extends k_2 {

    public void proceed(View view) {
    }
}
