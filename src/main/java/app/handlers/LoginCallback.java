/*
 * Receives the OTP-verification reply sent from AuthClickListener's submit. On a "success" status
 * it stores the token and signed-in flag in AppPrefs, then chains an app-info request to
 * AppInfoCallback with the progress bar still visible. Every other outcome hides the bar and shows
 * a toast. Submit is re-enabled on every path.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import api.ApiClient;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.responseclass.DataLogIN;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback {

    public final AuthActivity activity;
    @Override public final void onFailure(final Call call, final Throwable error) {
        final AuthActivity activity = this.activity;
        activity.progressBar.setVisibility(View.GONE);
        activity.submitButton.setEnabled(true);
        Toast.makeText(activity, "API Failure", Toast.LENGTH_SHORT).show();
    }
    @Override public final void onResponse(final Call call, final Response response) {
        final AuthActivity activity = this.activity;
        activity.submitButton.setEnabled(true);
        // A null body is also treated as a server error.
        if (response.raw().isSuccessful() && response.body() != null) {
            final DataLogIN login = (DataLogIN) response.body();
            // Compared case-insensitively with the literal "success", not a string resource.
            if ("success".equalsIgnoreCase(login.getStatus())) {
                // Store the session, then load the app details
                AppPrefs.setSignInToken(activity, login.getData().getToken());
                AppPrefs.setSignedIn(activity, true);
                activity.progressBar.setVisibility(View.VISIBLE);
                // The progress bar stays up until AppInfoCallback handles this chained request.
                ApiClient.getInstance().getAppInfo("").enqueue(new AppInfoCallback(activity));
            }
            else {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, login.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show();
        }
    }
    public LoginCallback(AuthActivity activity) {
        this.activity = activity;
    }

}
