/*
 * Switches the dashboard's static `viewPager` to page 1 with a smooth scroll when clicked.
 */
package app.fragments;

import android.view.View;

import com.dorlelor.app.activityclass.DashboardActivity;

public final class TabSwitchClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        DashboardActivity.viewPager.setCurrentItem(1, true);
    }
}
