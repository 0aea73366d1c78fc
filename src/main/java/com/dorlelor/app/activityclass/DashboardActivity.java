package com.dorlelor.app.activityclass;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlelor.app.adapterclass.NonSwipeableViewPager;

import h.k_2;

/** Main screen with the Home, Games and Wallet pages. */
public class DashboardActivity extends k_2 {
    public static NonSwipeableViewPager viewPager;
    public SwipeRefreshLayout swipeRefresh;
    public View progressView;
    public View loadingView;
    public TextView pointsText;
    public MenuItem pointsMenuItem;
    public MenuItem coinsMenuItem;

    public void updateUserStatus() {
    }
}
