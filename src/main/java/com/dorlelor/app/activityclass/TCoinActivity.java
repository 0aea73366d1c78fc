package com.dorlelor.app.activityclass;

import android.view.View;
import android.widget.TextView;

import h.k_2;

/** Transfers coins to another user after verifying the receiver. */
public class TCoinActivity extends k_2 {
    public View progressView;
    public View verifyButton;
    public View userCard;
    public View resultLayout;
    public TextView userNameView;
    public TextView nameText;
    public View amountField;
    public View verifyInput;
    public View sendButton;
    public View submitButton;
    public View inputLayout;
}
