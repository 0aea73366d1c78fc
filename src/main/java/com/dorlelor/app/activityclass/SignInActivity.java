package com.dorlelor.app.activityclass;

import android.view.View;

import h.k_2;

/** Sign-in with a password. */
public class SignInActivity extends k_2 {
    public View progressView;
}
