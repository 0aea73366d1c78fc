/*
 * Handles the Retrofit response for the referral request. When the HTTP call succeeds and the body
 * reports status "success" with data, it writes the user's name, referral code and commission into
 * the home fragment's `titleView`. It also makes `rowLayout` clickable so
 * `ReferralShareClickListener` (code 8) can share that data. Error codes, a missing body, another
 * status and transport failures all leave the views untouched.
 */
package app.fragments;

import com.dorlelor.app.responseclass.DataReferral;
import com.dorlelor.app.adapterclass.ReferralShareClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReferralCallback implements Callback<DataReferral> {
    public final HomeFragment fragment;

    public ReferralCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onResponse(Call<DataReferral> call, Response<DataReferral> response) {
        // raw().isSuccessful() is true only for 2xx codes. For any other code the error body is
        // ignored and nothing changes.
        if (response.raw().isSuccessful()) {
            DataReferral dataReferral = response.body();
            // The status check ignores case and puts the constant first, so a null status is
            // simply false.
            if (dataReferral != null && "success".equalsIgnoreCase(dataReferral.getStatus()) && dataReferral.getData() != null) {
                DataReferral.Data data = dataReferral.getData();
                // Username user1, code AB12 and commission 5 give "user1 | Referral Code: AB12 (5%
                // Commission)".
                String title = data.getUsername() + " | Referral Code: " + data.getReferral_code() + " (" + data.getCommission_percent() + "% Commission)";
                HomeFragment homeFragment = this.fragment;
                homeFragment.titleView.setText(title);
                homeFragment.rowLayout.setOnClickListener(new ReferralShareClickListener(8, this, data));
            }
        }
    }

    @Override
    public final void onFailure(Call<DataReferral> call, Throwable th) {
    }
}
