package app.handlers;

import com.dorlelor.app.activityclass.AddCoinActivity;

import org.json.JSONObject;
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
    }
}
