package app.handlers;

import com.dorlelor.app.activityclass.AddCoinActivity;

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
    }
}
