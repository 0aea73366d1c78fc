/*
 * Opens one of HowtoplayActivity's three guide addresses on click: type 0 the play address, 1 the
 * deposit address and any other value the withdraw address.
 */
package app.handlers;

import android.view.View;

import com.dorlelor.app.activityclass.HowtoplayActivity;

public class HowToPlayUrlClickListener implements View.OnClickListener {
    private final HowtoplayActivity activity;
    private final int type;

    public HowToPlayUrlClickListener(HowtoplayActivity howToPlayActivity, int type) {
        this.type = type;
        this.activity = howToPlayActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                // The field is read when clicked, not when the listener is built, so a click after
                // UrlFetchTask has filled the fields opens the fetched address.
                this.activity.openUrl(this.activity.playUrl);
                return;
            case 1:
                this.activity.openUrl(this.activity.depositUrl);
                return;
            default:
                this.activity.openUrl(this.activity.withdrawUrl);
                return;
        }
    }
}
