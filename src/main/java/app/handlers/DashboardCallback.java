package app.handlers;

import com.dorlelor.app.activityclass.DashboardActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The dashboard's app-version check. OkHttp calls it off the main thread, so the result is posted
 * as UpdateCheckTask mode 0. A failed or malformed reply leaves the dashboard as it is.
 */
public final class DashboardCallback implements Callback {
    public final DashboardActivity activity;

    public DashboardCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        System.out.println("app_version error " + e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            activity.runOnUiThread(new UpdateCheckTask(this, jsonObject.getString("latest_version"),
                    jsonObject.getBoolean("force_update"), jsonObject.getString("update_url"), 0));
        } catch (Exception e) {
            System.out.println("app_version error " + e);
        }
    }
}
