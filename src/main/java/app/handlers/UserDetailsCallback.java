/*
 * Handles the user-details response for DashboardActivity: on success it caches the profile and
 * bank fields in AppPrefs and greets the user in HomeFragment's title. Every path hides the
 * progress view, but only onResponse, whatever its outcome, calls HomeFragment.confiView.
 * dashboard starts screens, reads strings and owns the progress view, while activity is the
 * context for prefs and toasts.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.responseclass.DataLogIN;
import com.dorlelor.app.shareprefclass.AppPrefs;

import app.fragments.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserDetailsCallback implements Callback {
    private final DashboardActivity dashboard;
    private final DashboardActivity activity;

    public UserDetailsCallback(DashboardActivity dashboard, DashboardActivity activity) {
        this.dashboard = dashboard;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            // The raw-typed callback makes this cast unchecked, and a body of another type throws
            // ClassCastException.
            DataLogIN dataLogIN = (DataLogIN) response.body();
            if (dataLogIN.getCode().equalsIgnoreCase("505")) {
                AppPrefs.signOut(activity);
                Toast.makeText(activity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
                dashboard.startActivity(new Intent(activity, AuthActivity.class));
                dashboard.finish();
            }
            // The status is compared, ignoring case, with the text of the success string resource,
            // so the expected word comes from resources rather than a literal.
            if (dataLogIN.getStatus().equalsIgnoreCase(dashboard.getString(R.string.success))) {
                AppPrefs.putString(activity, "userName", dataLogIN.getData().getUsername());
                AppPrefs.putString(activity, "phoneNumber", dataLogIN.getData().getMobile());
                AppPrefs.putString(activity, "ClientMail", dataLogIN.getData().getEmail());
                AppPrefs.putString(activity, "bUserName", dataLogIN.getData().getAccount_holder_name());
                AppPrefs.putString(activity, "bAccountNumber", dataLogIN.getData().getBank_account_no());
                AppPrefs.putString(activity, "bIfscCode", dataLogIN.getData().getIfsc_code());
                AppPrefs.putString(activity, "bName", dataLogIN.getData().getBank_name());
                AppPrefs.putString(activity, "branchAddress", dataLogIN.getData().getBranch_address());
                // The last three keys store the mobile numbers the response gives for three
                // payment apps.
                AppPrefs.putString(activity, "pUPIId", dataLogIN.getData().getPaytm_mobile_no());
                AppPrefs.putString(activity, "ppUPIId", dataLogIN.getData().getPhonepe_mobile_no());
                AppPrefs.putString(activity, "gPayUPIId", dataLogIN.getData().getGpay_mobile_no());
                // titleText is a static view reference that may be null, in which case the
                // greeting is skipped; e.g. a username of "user1" shows "Hello,  user1" with two
                // spaces.
                if (HomeFragment.titleText != null) {
                    HomeFragment.titleText.setText("Hello,  " + dataLogIN.getData().getUsername());
                }
            } else {
                Toast.makeText(activity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, dashboard.getString(R.string.update_error), Toast.LENGTH_SHORT).show();
        }
        dashboard.progressView.setVisibility(View.GONE);
        HomeFragment.confiView();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        dashboard.progressView.setVisibility(View.GONE);
        // The error goes to standard output as well as to a toast, whose text is the loan_error
        // string resource.
        System.out.println("getUserDetails error " + t);
        Toast.makeText(activity, dashboard.getString(R.string.loan_error), Toast.LENGTH_SHORT).show();
    }
}
