package callbacks;

import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.responseclass.DataMain;

import app.handlers.OtpCountDownTimer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResendOtpCallback implements Callback {
    public final Object screen;
    public final Object host;
    public final int mode;
    public final boolean flag;

    public ResendOtpCallback(Object screen, Object host, int mode, boolean flag) {
        this.screen = screen;
        this.host = host;
        this.mode = mode;
        this.flag = flag;
    }

    /** Mode 10 answers the send-OTP request on AuthActivity; 13 fills the win and bid history. */
    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 10:
                otpSent(response);
                return;
            default:
                historyLoaded(response);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (mode) {
            case 10:
                otpNotSent(t);
                return;
            default:
                historyFailed(t);
        }
    }

    /** The send-OTP reply: on success the number is kept, the OTP field shows and the resend countdown starts. */
    private void otpSent(Response response) {
        final AuthActivity activity = (AuthActivity) screen;
        activity.progressBar.setVisibility(View.GONE);
        activity.submitButton.setEnabled(true);
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, "Server error", 0).show();
            return;
        }
        final DataMain reply = (DataMain) response.body();
        if ("success".equalsIgnoreCase(reply.getStatus())) {
            activity.otpSent = true;
            activity.mobileNumber = (String) host;
            activity.otpInput.setVisibility(View.VISIBLE);
            activity.resendButton.setVisibility(View.VISIBLE);
            new OtpCountDownTimer(activity).start();
        }
        Toast.makeText(activity, reply.getMessage(), 0).show();
    }

    private void otpNotSent(Throwable t) {
        final AuthActivity activity = (AuthActivity) screen;
        activity.progressBar.setVisibility(View.GONE);
        activity.submitButton.setEnabled(true);
        Toast.makeText(activity, "Could not send the OTP, try again", 0).show();
    }



    private void historyLoaded(Response response) {
    }

    private void historyFailed(Throwable t) {
    }
}
