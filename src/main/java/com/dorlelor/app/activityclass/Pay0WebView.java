package com.dorlelor.app.activityclass;

import h.k_2;

/** Payment page of the pay0 gateway. */
public class Pay0WebView extends k_2 {
    public boolean paymentInProgress;
    public String orderId;
    public String amount;
}
