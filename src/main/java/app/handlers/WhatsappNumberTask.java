/*
 * A Runnable whose mode picks the job. Mode 0 sends a GET to whatsappget.php under ApiConfig's
 * base URL, parses the body as JSON and posts a tasks.StatusUpdateTask with the status and the
 * whole object to the UI thread. If mode 0 runs on the main thread it hits
 * NetworkOnMainThreadException and falls into the catch. Any other mode is the error path, which
 * fetchNumber posts itself; it hides the progress bar and toasts a load failure.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.activityclass.RegistrationActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import utils.ApiConfig;

public final class WhatsappNumberTask implements Runnable {

    public final int mode;
    public final RegistrationActivity activity;

    public WhatsappNumberTask(RegistrationActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override public void run() {
        switch (mode) {
            case 0: fetchNumber(); break;
            default: activity.progressBar.setVisibility(View.GONE); Toast.makeText(activity, "Failed to load number", Toast.LENGTH_SHORT).show(); break;
        }
    }

    // Loads the WhatsApp number and hands the result to the UI thread.
    private void fetchNumber() {
        RegistrationActivity activity = this.activity;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(ApiConfig.getBaseUrl() + "whatsappget.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            // getInputStream throws for HTTP status 400 and above, so error replies reach the
            // catch like any other failure.
            InputStream in = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) response.append(line);
            reader.close();
            JSONObject json = new JSONObject(response.toString());
            // A missing status key makes getString throw JSONException, which also ends in the
            // mode-1 error path.
            String status = json.getString("status");
            activity.runOnUiThread(new tasks.StatusUpdateTask(activity, status, json, 6));
        } catch (Exception e) {
            activity.runOnUiThread(new WhatsappNumberTask(activity, 1));
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
