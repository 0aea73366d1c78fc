/*
 * Sends a click to the playing screen. Mode 0 calls proceedBtn with the clicked view, and any
 * other mode calls its onBackPressed.
 */
package app.handlers;

import android.view.View;

import com.dorlelor.app.activityclass.PlayingActivity;

public final class PlayingClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayingActivity screen;

    public PlayingClickListener(PlayingActivity screen, int mode) {
        this.mode   = mode;
        this.screen = screen;
    }

    @Override public void onClick(View v) {
        switch (mode) {
            case 0: screen.proceedBtn(v); break;
            default: screen.onBackPressed(); break;
        }
    }
}
