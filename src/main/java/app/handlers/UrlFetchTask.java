/*
 * Fetches the three guide addresses for HowtoplayActivity on an AsyncTask background thread and
 * writes them straight into the activity's playUrl, depositUrl and withdrawUrl fields, which
 * HowToPlayUrlClickListener reads on click. When the fetch fails, onPostExecute, back on the main
 * thread, shows errorMessage as a toast; a success shows nothing.
 */
package app.handlers;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dorlelor.app.activityclass.HowtoplayActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import utils.ApiConfig;

public final class UrlFetchTask extends AsyncTask<Void, Void, Boolean> {
    private final HowtoplayActivity activity;

    /**
     * Overwritten by each failing path before false is returned, with the server's message, a
     * fixed fallback or the exception text.
     */
    private String errorMessage = "URL loading failed";

    public UrlFetchTask(HowtoplayActivity howtoplayActivity) {
        this.activity = howtoplayActivity;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + "account_urls.php").openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(15000);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            // The loop exits only by returning from inside it or by an exception, so the final
            // return false is reached only through the catch block.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    sb.append(readLine);
                } else {
                    bufferedReader.close();
                    JSONObject jSONObject = new JSONObject(sb.toString());
                    // optString gives "" for a missing status, so a body without one takes the
                    // failure path with the server's message.
                    if (jSONObject.optString("status").equalsIgnoreCase("success")) {
                        // Keys are read from the "data" object when present and from the top level
                        // otherwise, e.g. {"status":"success","how_to_play_url":"p"} sets playUrl
                        // to "p" and the other two to "".
                        if (jSONObject.has("data")) {
                            jSONObject = jSONObject.getJSONObject("data");
                        }
                        this.activity.playUrl = jSONObject.optString("how_to_play_url", "");
                        this.activity.depositUrl = jSONObject.optString("how_to_deposit_url", "");
                        this.activity.withdrawUrl = jSONObject.optString("how_to_withdraw_url", "");
                        return Boolean.TRUE;
                    }
                    this.errorMessage = jSONObject.optString("message", "Failed to fetch URLs");
                    return Boolean.FALSE;
                }
            }
        } catch (Exception e) {
            this.errorMessage = e.getMessage();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean bool) {
        if (!bool) {
            Toast.makeText(this.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
