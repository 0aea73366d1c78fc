/*
 * Handles the OTP check response: on success it stores the sign-in token, marks the user signed in
 * and chains a getAppInfo request handled by OtpResponseCallback; each failure path hides the
 * progress view and shows a toast.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.activityclass.OTPActivity;
import com.dorlelor.app.responseclass.DataLogIN;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiClient;

public final class OtpVerifyCallback implements Callback {
    private final OTPActivity activity;

    public OtpVerifyCallback(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.raw().isSuccessful() || response.body() == null) {
            activity.progressView.setVisibility(View.GONE);
            Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show();
            return;
        }

        // The callback is raw-typed, so the body is cast here and a body of any other type throws
        // ClassCastException.
        DataLogIN dataLogIN = (DataLogIN) response.body();

        // The literal comes first, so a null status falls to the else branch instead of throwing.
        if ("success".equalsIgnoreCase(dataLogIN.getStatus())) {
            AppPrefs.setSignInToken(activity, dataLogIN.getData().getToken());
            AppPrefs.setSignedIn(activity, true);

            // The progress view stays visible while the chained request is still pending.
            activity.progressView.setVisibility(View.VISIBLE);

            ApiClient.getInstance().getAppInfo("")
                    .enqueue(new OtpResponseCallback(activity));

        } else {
            activity.progressView.setVisibility(View.GONE);
            Toast.makeText(activity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, "API Failure", Toast.LENGTH_SHORT).show();
    }
}
