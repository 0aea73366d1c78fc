package app.callbacks;

import com.dorlelor.app.activityclass.AuthActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivityCallback implements Callback {
    public final AuthActivity activity;
    public final int mode;

    public ActivityCallback(AuthActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
