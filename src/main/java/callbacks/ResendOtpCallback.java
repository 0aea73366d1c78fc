package callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.WonHistoryActivity;
import com.dorlelor.app.responseclass.DataHistory;
import com.dorlelor.app.responseclass.DataMain;
import com.dorlelor.app.shareprefclass.AppPrefs;

import app.adapters.HistoryAdapter;
import app.handlers.OtpCountDownTimer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendOtpCallback implements Callback {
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
            Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show();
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
        Toast.makeText(activity, reply.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void otpNotSent(Throwable t) {
        final AuthActivity activity = (AuthActivity) screen;
        activity.progressBar.setVisibility(View.GONE);
        activity.submitButton.setEnabled(true);
        Toast.makeText(activity, "Could not send the OTP, try again", Toast.LENGTH_SHORT).show();
    }



    /**
     * Stops the refresh indicator and shows the reply's rows in the history list; the header image
     * shows while the list is empty. Code "505" signs out to AuthActivity.
     */
    private void historyLoaded(Response response) {
        WonHistoryActivity activity = (WonHistoryActivity) screen;
        activity.refreshLayout.setRefreshing(false);
        DataHistory history = (DataHistory) response.body();
        if (!response.raw().isSuccessful() || history == null) {
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        } else if (history.getCode().equalsIgnoreCase("505")) {
            AppPrefs.signOut(activity);
            Toast.makeText(activity, history.getMessage(), Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, AuthActivity.class));
            activity.finish();
        } else if (history.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
            activity.historyItems = history.getData();
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.recyclerView.setAdapter(new HistoryAdapter(activity, history.getData()));
            activity.headerImage.setVisibility(history.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void historyFailed(Throwable t) {
        WonHistoryActivity activity = (WonHistoryActivity) screen;
        activity.refreshLayout.setRefreshing(false);
        Toast.makeText(activity, activity.getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
    }
}
