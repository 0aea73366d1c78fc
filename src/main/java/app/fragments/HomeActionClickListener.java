/*
 * Handles HomeFragment's action buttons by mode. Mode 2 opens a chooser to share a text invite
 * naming the app, and every other mode opens WithdrawNewActivity. Activities start through the
 * fragment, and context supplies the intent and the app name.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlelor.app.activityclass.WithdrawNewActivity;

/** Mode 2 shares the app as text; modes 0 and 1 open the withdrawal screen. */
public final class HomeActionClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Context context;
    public final int mode;

    public HomeActionClickListener(HomeFragment fragment, Context context, int mode) {
        this.fragment = fragment;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, "Play with me on " + context.getString(com.dorlelor.app.R.string.app_name));
            // createChooser makes the system show an app picker every time instead of a remembered
            // default.
            fragment.startActivity(Intent.createChooser(send, "Share app"));
        } else {
            fragment.startActivity(new Intent(context, WithdrawNewActivity.class));
        }
    }
}
