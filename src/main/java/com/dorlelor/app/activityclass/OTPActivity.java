package com.dorlelor.app.activityclass;

import android.view.View;

import h.k_2;

/** OTP entry for a request type and mobile number given as extras. */
public class OTPActivity extends k_2 {
    public View progressView;
}
