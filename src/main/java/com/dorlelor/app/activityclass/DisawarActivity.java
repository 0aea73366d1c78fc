package com.dorlelor.app.activityclass;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.app.R;

import app.handlers.DisawarHistoryClickListener;

import h.k_2;

/** Desawar game screen with its histories and chart. */
public class DisawarActivity extends k_2 {
    public static RecyclerView recyclerView;
    /** The game whose chart the chart button opens. */
    public static String gameName = "Desawar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disawar);
        findViewById(R.id.bid_history_button).setOnClickListener(new DisawarHistoryClickListener(this, this, 0));
        findViewById(R.id.win_history_button).setOnClickListener(new DisawarHistoryClickListener(this, this, 1));
        findViewById(R.id.chart_button).setOnClickListener(new DisawarHistoryClickListener(this, this, 2));
    }
}
