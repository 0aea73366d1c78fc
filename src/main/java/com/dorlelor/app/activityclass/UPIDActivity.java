package com.dorlelor.app.activityclass;

import android.view.View;
import android.widget.EditText;

import h.k_2;

/** Edits one of the three stored UPI ids. */
public class UPIDActivity extends k_2 {
    public View progressView;
    public int upiType;
    public EditText upiInput;
}
