package runnables;

import com.dorlelor.app.activityclass.WelcomeActivity;

/** Opens the screen after the splash, once its delay is over. */
public final class DelayedLaunchRunnable implements Runnable {
    public final WelcomeActivity activity;
    public final int mode;

    public DelayedLaunchRunnable(WelcomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.openNextScreen();
    }
}
