/*
 * Decides after a version check whether to send the user to UpdateActivity, from the dashboard in
 * mode 0 or the welcome screen in any other mode. The update screen opens only when the reported
 * version differs from "1.1" and updateRequired is set; it receives the constructor's url as the
 * "url" extra, and the current screen finishes.
 */
package app.handlers;

import android.content.Intent;

import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.activityclass.UpdateActivity;
import com.dorlelor.app.activityclass.WelcomeActivity;

import okhttp3.Callback;

public final class UpdateCheckTask implements Runnable {
    private final int mode;

    private final Callback callback;

    private final String version;

    private final boolean updateRequired;

    private final String url;

    public UpdateCheckTask(Callback callback, String version, boolean updateRequired, String url, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.version = version;
        this.updateRequired = updateRequired;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 needs a DashboardCallback and other modes a MultiPurposeCallback whose
                // target is a WelcomeActivity; any other callback throws ClassCastException here.
                DashboardCallback dashboardCallback = (DashboardCallback) this.callback;

                // For example, version "1.2" with updateRequired true opens the update screen,
                // while "1.2" with false, or "1.1" with either value, leaves the dashboard as it
                // is.
                if (!"1.1".equals(this.version) && this.updateRequired) {
                    DashboardActivity dashboardActivity = dashboardCallback.activity;
                    Intent intent = new Intent(dashboardActivity, UpdateActivity.class);
                    intent.putExtra("url", this.url);
                    dashboardActivity.startActivity(intent);
                    dashboardActivity.finish();
                }
                return;
            default:
                MultiPurposeCallback multiPurposeCallback = (MultiPurposeCallback) this.callback;
                WelcomeActivity welcomeActivity = (WelcomeActivity) multiPurposeCallback.getTarget();

                if (!"1.1".equals(this.version) && this.updateRequired) {
                    Intent intent = new Intent(welcomeActivity, UpdateActivity.class);
                    intent.putExtra("url", this.url);
                    welcomeActivity.startActivity(intent);
                    welcomeActivity.finish();
                } else {
                    // Only the welcome path has a fallback: without an update it moves on through
                    // openNextScreenDelayed.
                    WelcomeActivity.openNextScreenDelayed(welcomeActivity);
                }
                return;
        }
    }
}
