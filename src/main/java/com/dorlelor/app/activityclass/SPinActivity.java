package com.dorlelor.app.activityclass;

import android.view.View;

import h.k_2;

/** Security PIN screen. */
public class SPinActivity extends k_2 {
    public View progressView;
}
