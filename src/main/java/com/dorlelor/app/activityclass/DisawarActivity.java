package com.dorlelor.app.activityclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.k_2;

/** Desawar game screen with its histories and chart. */
public class DisawarActivity extends k_2 {
    public static RecyclerView recyclerView;
    public static String gameName;
}
