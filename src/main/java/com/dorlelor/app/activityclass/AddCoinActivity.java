package com.dorlelor.app.activityclass;

import android.view.View;
import android.widget.TextView;

import h.k_2;

import app.models.PaymentMethod;

/** Adds coins through the payment gateway. */
public class AddCoinActivity extends k_2 {
    public TextView addMoneyButton;
    public PaymentMethod paymentMethod = PaymentMethod.ALL;
    public String apiKey;

    public void addAmount(String amount) {
    }
}
