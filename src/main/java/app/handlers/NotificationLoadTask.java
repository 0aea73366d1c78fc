/*
 * Runs in one of three modes against NotificationActivity. Mode 0 downloads the notification list
 * over HTTP, so it must run off the main thread; it then queues mode 1 on the UI thread to refresh
 * the adapter, or mode 2 to show a failure toast. Modes 1 and 2 touch views, so they must run on
 * the UI thread.
 */
package app.handlers;

import android.widget.Toast;

import com.dorlelor.app.activityclass.NotificationActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import utils.ApiConfig;

public final class NotificationLoadTask implements Runnable {
    private final int mode;
    private final NotificationActivity activity;

    public NotificationLoadTask(NotificationActivity notificationActivity, int mode) {
        this.mode = mode;
        this.activity = notificationActivity;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                NotificationActivity activity = this.activity;
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + "notification.php").openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    // Both timeouts are in milliseconds, so a stalled connect or read fails after
                    // 10 seconds and ends in the catch block.
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // readLine strips line breaks, so the lines are joined without separators;
                        // valid JSON parses the same either way.
                        sb.append(readLine);
                    }
                    bufferedReader.close();
                    JSONArray jSONArray = new JSONArray(sb.toString());
                    // Messages are gathered into a local list first, so a missing "message" key
                    // throws JSONException before the shared list is touched, e.g.
                    // [{"message":"a"},{"x":1}] leaves the old messages in place and shows the
                    // toast.
                    List<String> loaded = new ArrayList<>();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        loaded.add(jSONArray.getJSONObject(i).getString("message"));
                    }
                    // The adapter reads messages on the UI thread, so the list changes there too.
                    activity.runOnUiThread(() -> {
                        activity.messages.clear();
                        activity.messages.addAll(loaded);
                    });
                    // Posted after the list update, so the UI queue runs the update before the
                    // adapter is notified.
                    activity.runOnUiThread(new NotificationLoadTask(activity, 1));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new NotificationLoadTask(activity, 2));
                    return;
                } finally {
                    // Runs on both return paths, closing the connection whether the load succeeded
                    // or failed.
                    if (httpURLConnection != null) httpURLConnection.disconnect();
                }
            case 1:
                this.activity.adapter.notifyDataSetChanged();
                return;
            default:
                Toast.makeText(this.activity, "Failed to load notifications", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
