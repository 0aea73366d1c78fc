package com.dorlelor.app.activityclass;

import app.handlers.ReceiverRegistrar;

import utils.PaymentResponseRunnable;

/** Star line tournament screen: it registers the shared connection receiver and holds nothing more. */
public class SLTurnamentActivity extends TurnamentActivity {

    @Override
    protected void register() {
        ReceiverRegistrar.registerSLTurnamentReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
    }
}
