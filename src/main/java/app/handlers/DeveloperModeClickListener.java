/*
 * Handles a dialog button on DashboardActivity by reading the "developerMode" flag from AppPrefs,
 * which defaults to false when the key is absent.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;

public final class DeveloperModeClickListener implements DialogInterface.OnClickListener {
    private final DashboardActivity activity;

    public DeveloperModeClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When true, finishAffinity closes the dashboard and the activities below it that share
        // its affinity; otherwise AuthActivity opens and the signed-in flag is cleared, leaving
        // the dashboard itself running.
        if (AppPrefs.get(activity).getBoolean("developerMode", false)) {
            activity.finishAffinity();
        } else {
            activity.startActivity(new Intent(activity, AuthActivity.class));
            AppPrefs.setSignedIn(activity, false);
        }
    }
}
