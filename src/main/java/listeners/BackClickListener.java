/*
 * Click listener that finishes the activity it was built with on every click, whichever view it is
 * attached to.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/** The toolbar's back: closes the screen. */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public BackClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
