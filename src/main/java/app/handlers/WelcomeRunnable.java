/*
 * Gets the target from a MultiPurposeCallback, casts it to WelcomeActivity and calls the static
 * openNextScreenDelayed. Both mode branches do the same thing, so mode does not change what run
 * does.
 */
package app.handlers;

import com.dorlelor.app.activityclass.WelcomeActivity;

public final class WelcomeRunnable implements Runnable {

    public final int mode;
    public final MultiPurposeCallback owner;
    @Override public final void run() {
        switch (mode) {
            case 0:
                continueWelcome(owner);
                return;
            default:
                continueWelcome(owner);
        }
    }
    public WelcomeRunnable(MultiPurposeCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * getTarget must return a WelcomeActivity, or the cast throws ClassCastException.
     */
    private void continueWelcome(final MultiPurposeCallback callback) {
        WelcomeActivity.openNextScreenDelayed((WelcomeActivity) callback.getTarget());
    }

}
