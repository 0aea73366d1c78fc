/*
 * Answers the resend-OTP request for AuthActivity, and both outcomes first hide the progress bar.
 * A "success" status starts a new OtpCountDownTimer. Any other reply, or a network failure, turns
 * resend back on so the user can try again.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.responseclass.DataMain;

import app.handlers.OtpCountDownTimer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Mode 22 answers the resend-OTP request: success restarts the countdown, anything else turns resend back on. */
public final class ActivityCallback implements Callback {
    public final AuthActivity activity;
    public final int mode;

    public ActivityCallback(AuthActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        activity.progressBar.setVisibility(View.GONE);
        // The body is null on an HTTP error or an empty reply. That counts as a failure here, and
        // the toast then says "Server error".
        final DataMain reply = (DataMain) response.body();
        if (reply != null && "success".equalsIgnoreCase(reply.getStatus())) {
            // The countdown turns resend on again when it ends
            new OtpCountDownTimer(activity).start();
        } else {
            activity.resendButton.setEnabled(true);
        }
        // Shown in both branches, so a refusal still tells the user the server's reason.
        Toast.makeText(activity, reply != null ? reply.getMessage() : "Server error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        // Turned back on here because no countdown starts after a failure to re-enable it later.
        activity.resendButton.setEnabled(true);
        Toast.makeText(activity, "Could not resend the OTP, try again", Toast.LENGTH_SHORT).show();
    }
}
