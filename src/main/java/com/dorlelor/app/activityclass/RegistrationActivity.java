package com.dorlelor.app.activityclass;

import android.view.View;
import android.widget.TextView;

import h.k_2;

/** Registration screen; shows the WhatsApp number to contact. */
public class RegistrationActivity extends k_2 {
    public View progressBar;
    public TextView whatsappText;
}
