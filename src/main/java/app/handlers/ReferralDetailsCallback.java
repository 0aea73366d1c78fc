/*
 * Handles the claimReferral reply for ReferralActivity. The 505 check comes first and returns
 * after signing out and opening AuthActivity. A "success" reply with data then stores the
 * username, referral code, commission percent and ApiConfig's web URL in the activity, and shows
 * the code. A null body, any other reply and network failures leave the screen as it was.
 */
package app.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.ReferralActivity;
import com.dorlelor.app.responseclass.DataReferral;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.ApiConfig;

/** Fills the referral screen from a "success" claimReferral reply; "505" signs out, any other reply leaves it as it is. */
public final class ReferralDetailsCallback implements Callback<DataReferral> {
    public final ReferralActivity activity;

    public ReferralDetailsCallback(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataReferral> call, Response<DataReferral> response) {
        DataReferral reply = response.body();
        // Calling equalsIgnoreCase on the literal accepts a null code. The return keeps the
        // success branch away from an activity that is finishing.
        if (reply != null && "505".equalsIgnoreCase(reply.getCode())) {
            AppPrefs.signOut(activity);
            Toast.makeText(activity, reply.getMessage(), Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, AuthActivity.class));
            activity.finish();
            return;
        }
        if (reply != null && "success".equalsIgnoreCase(reply.getStatus()) && reply.getData() != null) {
            // The local names the same activity as the field and only shortens the assignments.
            ReferralActivity activity = this.activity;
            activity.userName = reply.getData().getUsername();
            activity.referralCode = reply.getData().getReferral_code();
            activity.percent = reply.getData().getCommission_percent();
            // The app's own web address is where it is downloaded from.
            activity.downloadLink = ApiConfig.getWebUrl();
            // Only the code is shown here; the other fields are stored on the activity for its own
            // later use.
            activity.codeText.setText(activity.referralCode);
        }
    }

    @Override
    public void onFailure(Call<DataReferral> call, Throwable t) {
    }
}
