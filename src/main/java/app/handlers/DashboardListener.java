package app.handlers;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlelor.app.activityclass.DashboardActivity;

/**
 * The dashboard's controls. Modes 0, 1 and 2 are the Home, Games and Wallet buttons and open that
 * page; pulling to refresh asks the user status again; run once the pages exist, it asks the
 * server for everything the dashboard shows.
 */
public final class DashboardListener implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, Runnable {
    public final DashboardActivity activity;
    public final int mode;

    public DashboardListener(DashboardActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        DashboardActivity.viewPager.setCurrentItem(mode, true);
    }

    @Override
    public void onRefresh() {
        activity.askUserStatus();
    }

    @Override
    public void run() {
        activity.askServer();
    }
}
