package app.handlers;

import android.widget.Toast;

import com.dorlelor.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

/** Runs a gateway reply on the UI thread. Mode 4: the order was refused; its message is shown. */
public final class PaymentResponseRunnable implements Runnable {
    public final AddCoinActivity activity;
    public final JSONObject value;
    public final int mode;

    public PaymentResponseRunnable(AddCoinActivity activity, JSONObject value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 4:
                Toast.makeText(activity, value.optString("msg", "Payment order failed"), Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
