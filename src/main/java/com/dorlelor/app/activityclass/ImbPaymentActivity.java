package com.dorlelor.app.activityclass;

import android.view.View;

import h.k_2;

/** Payment page of the IMB gateway. */
public class ImbPaymentActivity extends k_2 {
    public static int state;
    public View progressBar;
    public boolean paymentHandled;
    public String orderId;
    public String paymentAmount;

    public void finishPayment(String orderId, String paymentAmount, boolean success) {
    }
}
