/*
 * Forwards a click to the SLBP screen. Mode 0 calls proceed with the clicked view, and any other
 * mode runs its onBackPressed.
 */
package app.handlers;

import android.view.View;

import com.dorlelor.app.activityclass.SLBPActivity;

public final class SlbpClickListener implements View.OnClickListener {

    public final int mode;
    public final SLBPActivity screen;

    public SlbpClickListener(SLBPActivity screen, int mode) {
        this.mode   = mode;
        this.screen = screen;
    }

    @Override public void onClick(View v) {
        switch (mode) {
            case 0: screen.proceed(v); break;
            default: screen.onBackPressed(); break;
        }
    }
}
