/*
 * A Runnable with two variants. Variant 0 POSTs a JSON create-order request for an AddCoinActivity
 * top-up to the gateway URL from ApiConfig. It then posts one of three results to the UI thread:
 * PaymentUrlRunnable with the payment URL on a true status, PaymentResponseRunnable with the
 * parsed reply otherwise, or ErrorRunnable on any exception. Because it does network I/O, variant
 * 0 must not run on the main thread, where Android rejects it. Variant 1 hands its int and
 * Serializable to a ListenerHolder's callback.
 */
package app.handlers;

import android.content.Context;

import app.listeners.ListenerHolder;
import utils.ApiConfig;
import app.tasks.PaymentUrlRunnable;

import com.dorlelor.app.activityclass.AddCoinActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class PaymentOrderTask implements Runnable {

    public final int variant;
    public final Object owner;
    public final Serializable payload;
    public final int value;
    @Override public final void run() {
        switch (variant) {
            case 0:
                createOrder((AddCoinActivity) owner, (String) payload, value);
                return;
            // In variant 1, payload may be any Serializable and is passed on unchanged.
            default:
                ((ListenerHolder) owner).callback.onResult(value, payload);
                return;
        }
    }
    public PaymentOrderTask(final AddCoinActivity activity, final String clientTxnId, final int amount) {
        this.variant = 0;
        this.owner = activity;
        this.payload = clientTxnId;
        this.value = amount;
    }
    public PaymentOrderTask(final ListenerHolder holder, final int value, final Serializable payload) {
        this.variant = 1;
        this.owner = holder;
        this.value = value;
        this.payload = payload;
    }

    // Creates a payment order at the gateway and hands the result back to the UI thread
    private void createOrder(final AddCoinActivity activity, final String clientTxnId, final int amount) {
        // Declared outside try so that finally can disconnect it on every path.
        HttpURLConnection httpURLConnection = null;
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", activity.apiKey);
            jsonObject.put("client_txn_id", clientTxnId);
            jsonObject.put("amount", String.valueOf(amount));
            jsonObject.put("p_info", "Wallet Topup");
            // Name and mobile come from the "appName" prefs. A missing key gives null, and
            // org.json's put with a null value leaves the key out of the request.
            jsonObject.put("customer_name", activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("userName", null));
            jsonObject.put("customer_email", "user@gmail.com");
            jsonObject.put("customer_mobile", activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("phoneNumber", null));
            jsonObject.put("redirect_url", ApiConfig.getBaseUrl() + "payment-success.php");
            jsonObject.put("udf1", "wallet");
            jsonObject.put("udf2", "android");
            jsonObject.put("udf3", "v1");
            httpURLConnection = (HttpURLConnection) new URL(ApiConfig.getGatewayUrl() + "create_order").openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setDoOutput(true);
            final OutputStream outputStream = httpURLConnection.getOutputStream();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            outputStream.write(jsonObject.toString().getBytes());
            outputStream.flush();
            outputStream.close();
            // For an HTTP error status, getInputStream throws IOException, which ends in the catch
            // block.
            final InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
            final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            final StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            final JSONObject responseJson = new JSONObject(stringBuilder.toString());
            // optBoolean yields false when "status" is missing or not boolean-like, so such
            // replies go to PaymentResponseRunnable.
            if (responseJson.optBoolean("status")) {
                // getJSONObject and getString throw if data or payment_url is absent, and the
                // catch handles that. The return still runs finally.
                activity.runOnUiThread(new PaymentUrlRunnable(activity, responseJson.getJSONObject("data").getString("payment_url"), amount, clientTxnId, 1));
                return;
            }
            activity.runOnUiThread(new PaymentResponseRunnable(activity, responseJson, 4));
        }
        catch (Exception e) {
            activity.runOnUiThread(new ErrorRunnable(activity, e, 4));
        }
        finally {
            if (httpURLConnection != null) httpURLConnection.disconnect();
        }
    }

}
