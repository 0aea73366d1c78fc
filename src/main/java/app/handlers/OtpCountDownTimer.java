/*
 * A CountDownTimer with three modes, each driving a different display. Mode 0 counts down the
 * resend button on AuthActivity, and mode 1 shows HH:MM:SS time left in both of
 * DishawarappActivity's time fields. Any other mode writes hours, minutes and seconds into a
 * TimeoutHolder's text. Ticks fire every second, and onFinish replaces the countdown with final
 * text; in mode 0 it also re-enables resend. The caller must still call start.
 */
package app.handlers;

import android.os.CountDownTimer;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DishawarappActivity;

import app.adapters.TimeoutHolder;

public final class OtpCountDownTimer extends CountDownTimer {

    public final int mode;
    public final Object owner;
    @Override public final void onFinish() {
        switch (mode) {
            case 0:
                resetResendButton(owner);
                return;
            case 1:
                clearTimeLeft(owner);
                return;
            default:
                showTimeOut(owner);
        }
    }
    @Override public final void onTick(final long millisUntilFinished) {
        switch (mode) {
            case 0:
                updateResendCountdown(owner, millisUntilFinished);
                return;
            case 1:
                updateTimeLeft(owner, millisUntilFinished);
                return;
            default:
                updateHoursLeft(owner, millisUntilFinished);
        }
    }
    /**
     * Fixes mode 0 with a 30 second run and one-second ticks.
     */
    public OtpCountDownTimer(AuthActivity activity) {
        super(30000L, 1000L);
        this.mode = 0;
        this.owner = activity;
    }
    public OtpCountDownTimer(Object owner, long millisInFuture, int mode) {
        super(millisInFuture, 1000L);
        this.mode = mode;
        this.owner = owner;
    }

    private void resetResendButton(final Object target) {
        final AuthActivity activity = (AuthActivity) target;
        activity.resendButton.setText("Resend OTP");
        activity.resendButton.setEnabled(true);
        activity.resendButton.setAlpha(1.0f);
    }

    /**
     * owner must be a TimeoutHolder for any mode other than 0 and 1.
     */
    private void showTimeOut(final Object target) {
        ((TimeoutHolder) target).countdownText.setText("Time Out");
    }

    private void clearTimeLeft(final Object target) {
        final DishawarappActivity activity = (DishawarappActivity) target;
        activity.timeLeftText.setText("Time Left: 00:00:00");
        activity.timeLeftTextBottom.setText("Time Left: 00:00:00");
    }

    private void updateHoursLeft(final Object target, final long millisUntilFinished) {
        // For example, 3725000 ms gives n=3725, shown as "1h 2m 5sec left".
        final long n = millisUntilFinished / 1000L;
        ((TimeoutHolder) target).countdownText.setText(n / 3600L + "h " + n % 3600L / 60L + "m " + n % 60L + "sec left");
    }

    private void updateTimeLeft(final Object target, final long millisUntilFinished) {
        final long n = millisUntilFinished / 1000L;
        // Same split, zero-padded: 3725 s becomes "Time Left: 01:02:05". %02d widens rather than
        // caps when hours exceed 99.
        final String s = String.format("Time Left: %02d:%02d:%02d", n / 3600L, n % 3600L / 60L, n % 60L);
        final DishawarappActivity activity = (DishawarappActivity) target;
        activity.timeLeftText.setText(s);
        activity.timeLeftTextBottom.setText(s);
    }

    private void updateResendCountdown(final Object target, final long millisUntilFinished) {
        // Integer division truncates, so 29999 ms shows "29s".
        final long n = millisUntilFinished / 1000L;
        final AuthActivity activity = (AuthActivity) target;
        activity.resendButton.setText("Resend OTP in " + n + "s");
        // Half alpha marks the button as waiting. resetResendButton restores alpha 1.0 and enables
        // the button.
        activity.resendButton.setAlpha(0.5f);
    }

}
