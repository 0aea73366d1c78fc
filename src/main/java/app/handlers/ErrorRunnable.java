/*
 * Runs AddCoinActivity's background failures on the UI thread. Mode picks the message, and only
 * mode 4 shows anything: a long toast from a string resource.
 */
package app.handlers;

import android.widget.Toast;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AddCoinActivity;

/** Reports a failure on the UI thread. Mode 4: the gateway order could not be made. */
public final class ErrorRunnable implements Runnable {
    public final AddCoinActivity activity;
    public final Exception value;
    public final int mode;

    public ErrorRunnable(AddCoinActivity activity, Exception value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Modes other than 4 do nothing, so a new failure kind needs its own case here.
        switch (mode) {
            case 4:
                Toast.makeText(activity, R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
