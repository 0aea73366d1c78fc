package com.dorlelor.app.activityclass;

import android.view.View;
import android.widget.TextView;

import h.k_2;

/** Hosts the bid pages, their total and the time left. */
public class DishawarappActivity extends k_2 {
    public static TextView totalView;
    public TextView timeLeftText;
    public TextView timeLeftTextBottom;
}
