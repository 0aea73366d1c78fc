/*
 * Handles the app-info response by caching banner and contact values in AppPrefs and then leaving
 * the current screen on every path. An HTTP error, an empty body or a network failure still goes
 * to the dashboard through openDashboard, and only a code of "505" sends the user to AuthActivity
 * after signing out. Retrofit delivers both callbacks on the main thread, so the activity calls
 * here need no thread switch.
 */
package app.handlers;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.responseclass.DataApp;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppInfoCallback implements Callback<DataApp> {
    private final AppCompatActivity activity;

    public AppInfoCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataApp> call, Response<DataApp> response) {
        if (!response.raw().isSuccessful()) { openDashboard(); return; }
        if (response.body() == null) { openDashboard(); return; }

        DataApp dataApp = response.body();
        // The code check comes before the status check, so a "505" body signs out and returns even
        // when its status is success; the comparison ignores case.
        if (dataApp.getCode().equalsIgnoreCase("505")) {
            AppPrefs.signOut(activity);
            Toast.makeText(activity, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, AuthActivity.class));
            activity.finish();
            return;
        } else if (dataApp.getStatus().equalsIgnoreCase("success")) {
            AppPrefs.putString(activity, "marTxt", dataApp.getData().getBanner_marquee());
            // The "+91" prefix is prepended as text, e.g. a mobile_no_1 of "12345" is stored as
            // "+9112345"; phoneNumber2 holds the channel link with no prefix.
            AppPrefs.putString(activity, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
            AppPrefs.putString(activity, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
            AppPrefs.putString(activity, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
            AppPrefs.putString(activity, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
            AppPrefs.putString(activity, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
            AppPrefs.putString(activity, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
            AppPrefs.putString(activity, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
        }
        // Reached for a success and for any other status, so an unrecognised status still opens
        // the dashboard with the prefs left as they were.
        openDashboard();
    }

    @Override
    public void onFailure(Call<DataApp> call, Throwable t) { openDashboard(); }

    // The signed-in user lands on the dashboard, with the signing-in screen gone from the back stack
    private void openDashboard() {
        Intent intent = new Intent(activity, DashboardActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; it removes every activity in the
        // task before the dashboard starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
