/*
 * Stores the online flag each broadcast carries, taking true when the extra is missing, then
 * reruns the most recently created PaymentResponseRunnable, if there is one, so its message
 * follows the flag.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import utils.PaymentResponseRunnable;

/** Receives YourService's "checkingInternet" broadcast and updates the screen's message text. */
public class NetworkReceiver extends BroadcastReceiver {
    public boolean online = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        online = intent.getBooleanExtra("online", true);
        if (PaymentResponseRunnable.shown != null) {
            PaymentResponseRunnable.shown.run();
        }
    }
}
