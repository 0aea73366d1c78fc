package app.tasks;

import android.content.Intent;

import com.dorlelor.app.activityclass.AddCoinActivity;
import com.dorlelor.app.activityclass.WebViewActivityqr;

/**
 * Runs on the UI thread once the gateway has created the order. Mode 1 opens the order's payment
 * page (WebViewActivityqr, gateway "ekqr") for a result; the client transaction id is its order id.
 */
public final class PaymentUrlRunnable implements Runnable {
    public final AddCoinActivity activity;
    public final String paymentUrl;
    public final int amount;
    public final String clientTxnId;
    public final int mode;

    public PaymentUrlRunnable(AddCoinActivity activity, String paymentUrl, int amount, String clientTxnId, int mode) {
        this.activity = activity;
        this.paymentUrl = paymentUrl;
        this.amount = amount;
        this.clientTxnId = clientTxnId;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                Intent intent = new Intent(activity, WebViewActivityqr.class);
                intent.putExtra("payment_url", paymentUrl);
                intent.putExtra("payment_amount", String.valueOf(amount));
                intent.putExtra("order_id", clientTxnId);
                intent.putExtra("gateway", "ekqr");
                activity.startActivityForResult(intent, AddCoinActivity.PAYMENT_REQUEST);
                return;
            default:
                return;
        }
    }
}
