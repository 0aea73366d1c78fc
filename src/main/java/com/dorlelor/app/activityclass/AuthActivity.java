package com.dorlelor.app.activityclass;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import h.k_2;

/** Sign-in screen: a mobile number gets an OTP, and the OTP signs in. */
public class AuthActivity extends k_2 {
    public View progressBar;
    public View submitButton;
    public boolean otpSent;
    public EditText mobileInput;
    public EditText referralInput;
    public EditText otpInput;
    public TextView resendButton;
    public String mobileNumber;
}
