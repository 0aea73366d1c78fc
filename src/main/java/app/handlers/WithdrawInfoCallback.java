package app.handlers;

import com.dorlelor.app.activityclass.WithdrawNewActivity;
import com.dorlelor.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Keeps the user's payout details from GetUserInfo, so choosing bank pre-fills the bank fields. */
public final class WithdrawInfoCallback implements Callback<DataLogIN> {
    public final WithdrawNewActivity activity;

    public WithdrawInfoCallback(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        DataLogIN info = response.body();
        if (response.isSuccessful() && info != null && "success".equalsIgnoreCase(info.getStatus())) {
            activity.userData = info.getData();
        }
    }

    @Override
    public void onFailure(Call<DataLogIN> call, Throwable t) {
        System.out.println("GetUserInfo error " + t);
    }
}
