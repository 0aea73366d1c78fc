/*
 * Finishes the OTP screen once a Retrofit DataApp call ends. If the reply is HTTP-successful, has
 * a body and reports success in any letter case, the marquee text, contact values and three banner
 * image values are written to AppPrefs; otherwise nothing is stored. After that the progress view
 * is hidden and the dashboard opens as a fresh task. onFailure takes the same navigation without
 * storing, so AppPrefs keeps whatever it held before.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.activityclass.OTPActivity;
import com.dorlelor.app.responseclass.DataApp;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;

public final class OtpResponseCallback implements Callback<DataApp> {

    public final OTPActivity activity;

    public OtpResponseCallback(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataApp> call,
                           retrofit2.Response<DataApp> response) {
        if (response.isSuccessful() && response.body() != null) {
            DataApp dataApp = response.body();
            // Calling equalsIgnoreCase on the literal lets a null status simply fail the check
            // instead of throwing.
            if ("success".equalsIgnoreCase(dataApp.getStatus())) {
                AppPrefs.putString(activity, "marTxt", dataApp.getData().getBanner_marquee());
                // The mobile and WhatsApp numbers get a +91 prefix, while the channel link under
                // phoneNumber2 is saved as received.
                AppPrefs.putString(activity, "phoneNumber1",
                        "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                AppPrefs.putString(activity, "phoneNumber2",
                        dataApp.getData().getContact_details().getTelegram_channel_link());
                AppPrefs.putString(activity, "whtappNumber",
                        "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                AppPrefs.putString(activity, "posterImages1",
                        dataApp.getData().getBanner_image().getBanner_img_1());
                AppPrefs.putString(activity, "posterImages2",
                        dataApp.getData().getBanner_image().getBanner_img_2());
                AppPrefs.putString(activity, "posterImages3",
                        dataApp.getData().getBanner_image().getBanner_img_3());
            }
        }
        activity.progressView.setVisibility(View.GONE);
        Intent intent = new Intent(activity, DashboardActivity.class);
        // NEW_TASK with CLEAR_TASK discards the current task first, so pressing back on the
        // dashboard cannot return to the OTP screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(Call<DataApp> call, Throwable t) {
        activity.progressView.setVisibility(View.GONE);
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
