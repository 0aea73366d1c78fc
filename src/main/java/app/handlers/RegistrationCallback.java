/*
 * Handles the app-details reply for RegistrationActivity. On an HTTP-successful reply, two
 * separate checks run on the body. If the code is 505, the session is cleared via
 * AppPrefs.signOut, the server message is toasted and AuthActivity opens. If the status equals the
 * success string resource, ignoring case, marquee, contact and banner values are saved to
 * AppPrefs; any other status toasts the server message. Non-2xx replies and transport failures
 * each show a generic toast, and both callbacks hide the progress bar.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.RegistrationActivity;
import com.dorlelor.app.responseclass.DataApp;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;

public final class RegistrationCallback implements Callback<DataApp> {

    public final RegistrationActivity screen;
    /**
     * Both fields hold a RegistrationActivity. appContext is used as the Context for prefs, toasts
     * and intents, and screen for strings, navigation and the progress bar.
     */
    public final RegistrationActivity appContext;

    public RegistrationCallback(RegistrationActivity screen, RegistrationActivity appContext) {
        this.screen     = screen;
        this.appContext = appContext;
    }

    @Override
    public void onResponse(Call<DataApp> call,
                           retrofit2.Response<DataApp> response) {
        if (response.isSuccessful()) {
            DataApp dataApp = response.body();
            // No return follows this branch, so after finish is requested the status check below
            // still runs on the same body.
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                AppPrefs.signOut(appContext);
                Toast.makeText(appContext, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
                screen.startActivity(new Intent(appContext, AuthActivity.class));
                screen.finish();
            }
            if (dataApp.getStatus().equalsIgnoreCase(screen.getString(R.string.success))) {
                AppPrefs.putString(appContext, "marTxt", dataApp.getData().getBanner_marquee());
                AppPrefs.putString(appContext, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                AppPrefs.putString(appContext, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                AppPrefs.putString(appContext, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                // Unlike the OTP callback, this one also saves the first email under reachusEmail.
                AppPrefs.putString(appContext, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
                AppPrefs.putString(appContext, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                AppPrefs.putString(appContext, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                AppPrefs.putString(appContext, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
            } else {
                Toast.makeText(appContext, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(appContext, screen.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
        screen.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DataApp> call, Throwable t) {
        screen.progressBar.setVisibility(View.GONE);
        // The error goes only to standard output; the user sees the retry toast.
        System.out.println("getAppDetails error " + t);
        Toast.makeText(appContext, screen.getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
    }
}
