/*
 * Handles the Retrofit reply to an app-details request made from the welcome screen. Both
 * overrides pass the two stored activity references to private helpers. On a success status, the
 * marquee text, contact details and banner image links are copied into AppPrefs and the dashboard
 * opens. A session code signs the user out and returns to AuthActivity. Every path ends by hiding
 * the welcome screen's progress bar.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.activityclass.WelcomeActivity;
import com.dorlelor.app.responseclass.DataApp;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppDetailsCallback implements Callback {

    /**
     * screen supplies the progress bar and strings and does the navigation. host is the Context
     * used for toasts, prefs and intents. The constructor accepts the same instance for both.
     */
    public final WelcomeActivity screen;
    public final WelcomeActivity host;
    @Override public final void onFailure(final Call call, final Throwable error) {
        onFailure(screen, host, error);
    }
    @Override public final void onResponse(final Call call, final Response response) {
        // host goes first here to match the private helper's parameter order. Both have the same
        // type, so a swapped call would still compile.
        onResponse(host, screen, response);
    }
    public AppDetailsCallback(WelcomeActivity screen, WelcomeActivity host) {
        this.screen = screen;
        this.host = host;
    }

    private void onFailure(final WelcomeActivity screen, final WelcomeActivity host, final Throwable error) {
        screen.progressBar.setVisibility(View.GONE);
        System.out.println("getAppDetails error " + error);
        Toast.makeText(host, screen.getString(R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show();
    }

    private void onResponse(final WelcomeActivity host, final WelcomeActivity screen, final Response response) {
        // Only an HTTP 2xx reply reaches body parsing. Any other status shows the
        // internal-server-error toast.
        if (response.raw().isSuccessful()) {
            final DataApp app = (DataApp) response.body();
            // 505 means the session is no longer valid
            if (app.getCode().equalsIgnoreCase("505")) {
                AppPrefs.signOut(host);
                Toast.makeText(host, app.getMessage(), Toast.LENGTH_SHORT).show();
                screen.startActivity(new Intent(host, AuthActivity.class));
                screen.finish();
            }
            // Otherwise status is compared, ignoring case, with the localized success string.
            else if (app.getStatus().equalsIgnoreCase(screen.getString(R.string.success))) {
                // The preference keys are plain strings, so any reader must use the exact same
                // spelling. The phoneNumber2 key receives the channel link, not a number.
                AppPrefs.putString(host, "marTxt", app.getData().getBanner_marquee());
                // The mobile and WhatsApp values get the fixed "+91" prefix here. For example, a
                // mobile of "9876543210" is stored as "+919876543210".
                AppPrefs.putString(host, "phoneNumber1", "+91" + app.getData().getContact_details().getMobile_no_1());
                AppPrefs.putString(host, "phoneNumber2", app.getData().getContact_details().getTelegram_channel_link());
                AppPrefs.putString(host, "whtappNumber", "+91" + app.getData().getContact_details().getWhatsapp_no());
                AppPrefs.putString(host, "reachusEmail", app.getData().getContact_details().getEmail_1());
                AppPrefs.putString(host, "posterImages1", app.getData().getBanner_image().getBanner_img_1());
                AppPrefs.putString(host, "posterImages2", app.getData().getBanner_image().getBanner_img_2());
                AppPrefs.putString(host, "posterImages3", app.getData().getBanner_image().getBanner_img_3());
                // All prefs are written before startActivity runs. finish then takes the welcome
                // screen off the back stack.
                screen.startActivity(new Intent(host, DashboardActivity.class));
                screen.finish();
            }
            else {
                Toast.makeText(host, app.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(host, screen.getString(R.string.internal_server_error), Toast.LENGTH_SHORT).show();
        }
        // This runs after every branch, including those that navigate away.
        screen.progressBar.setVisibility(View.GONE);
    }

}
