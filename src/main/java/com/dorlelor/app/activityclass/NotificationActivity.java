package com.dorlelor.app.activityclass;

import androidx.recyclerview.widget.RecyclerView;

import h.k_2;

import java.util.ArrayList;
import java.util.List;

/** The list of notifications. */
public class NotificationActivity extends k_2 {
    public static int loadState;
    public List<String> messages = new ArrayList<>();
    public RecyclerView.Adapter adapter;
}
