package com.dorlelor.app.activityclass;

import android.view.View;
import android.widget.EditText;

import h.k_2;

/** Profile: shows and edits the user's name and email. */
public class UserInfoActivity extends k_2 {
    public View progressBar;
    public View editButton;
    public View updateButton;
    public EditText nameInput;
    public EditText emailInput;
}
