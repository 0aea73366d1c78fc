package com.dorlelor.app.activityclass;

import android.view.View;

import h.k_2;

/** Verifies the user. */
public class VerifyingActivity extends k_2 {
    public View progressView;
}
