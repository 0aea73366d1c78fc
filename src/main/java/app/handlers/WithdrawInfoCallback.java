package app.handlers;

import com.dorlelor.app.activityclass.WithdrawNewActivity;
import com.dorlelor.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawInfoCallback implements Callback<DataLogIN> {
    public final WithdrawNewActivity activity;

    public WithdrawInfoCallback(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
    }

    @Override
    public void onFailure(Call<DataLogIN> call, Throwable t) {
    }
}
