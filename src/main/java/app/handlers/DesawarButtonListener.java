/*
 * Routes a click on a DesawarBPActivity button by the mode fixed at construction: mode 0 calls
 * proceed with the clicked view, and every other value acts like the back button.
 */
package app.handlers;

import android.view.View;

import com.dorlelor.app.activityclass.DesawarBPActivity;

public class DesawarButtonListener implements View.OnClickListener{
    private final int mode;
    private final DesawarBPActivity activity;

    public DesawarButtonListener(DesawarBPActivity desawarBPActivity, int mode) {
        this.mode = mode;
        this.activity = desawarBPActivity;

    }
    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.activity.proceed(v);
                break;
            default:
                this.activity.onBackPressed();
                break;
        }
    }
}
