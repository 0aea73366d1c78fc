package app.handlers;

import com.dorlelor.app.activityclass.DashboardActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DashboardCallback implements Callback {
    public final DashboardActivity activity;

    public DashboardCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
    }
}
