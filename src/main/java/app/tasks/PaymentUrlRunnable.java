package app.tasks;

import com.dorlelor.app.activityclass.AddCoinActivity;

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
    }
}
