/*
 * Processes the app-details reply for SPinActivity. An HTTP-successful reply is checked twice. If
 * the code is 505, the user is signed out through AppPrefs, the server message is shown and
 * AuthActivity starts. If the status matches the success string resource in any letter case,
 * marquee, contact and banner values are stored in AppPrefs; any other status is toasted instead.
 * A non-2xx reply shows a generic error, a transport failure shows the retry message, and both
 * callbacks hide progressView.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.SPinActivity;
import com.dorlelor.app.responseclass.DataApp;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;

public final class SPinCallback implements Callback<DataApp> {

    public final SPinActivity screen;
    /**
     * screen and appContext both hold SPinActivity references. appContext backs prefs, toasts and
     * intents, while screen supplies strings, navigation and progressView.
     */
    public final SPinActivity appContext;

    public SPinCallback(SPinActivity screen, SPinActivity appContext) {
        this.screen     = screen;
        this.appContext = appContext;
    }

    @Override
    public void onResponse(Call<DataApp> call,
                           retrofit2.Response<DataApp> response) {
        if (response.isSuccessful()) {
            DataApp dataApp = response.body();
            // The 505 branch does not return, so the status check below still runs after finish is
            // requested.
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                AppPrefs.signOut(appContext);
                Toast.makeText(appContext, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
                screen.startActivity(new Intent(appContext, AuthActivity.class));
                screen.finish();
            }
            if (dataApp.getStatus().equalsIgnoreCase(screen.getString(R.string.success))) {
                AppPrefs.putString(appContext, "marTxt", dataApp.getData().getBanner_marquee());
                // The two phone values are stored with +91 in front, while the channel link and
                // the email go in as received.
                AppPrefs.putString(appContext, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                AppPrefs.putString(appContext, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                AppPrefs.putString(appContext, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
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
        screen.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DataApp> call, Throwable t) {
        screen.progressView.setVisibility(View.GONE);
        // The Throwable is printed to standard output only.
        System.out.println("getAppDetails error " + t);
        Toast.makeText(appContext, screen.getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
    }
}
