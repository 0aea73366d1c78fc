package com.dorlelor.app.activityclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import h.k_2;

import java.util.List;

/** The wallet statement. */
public class TakeOutActivity extends k_2 {
    public static int requestCode;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public List statementList;

    public void refresh(TakeOutActivity activity) {
    }
}
