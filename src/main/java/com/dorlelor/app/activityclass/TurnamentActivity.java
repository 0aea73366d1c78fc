/*
 * onCreate sets no content view; it only builds the "checkingInternet" filter and starts
 * YourService. onResume registers the static PaymentResponseRunnable receiver, through register()
 * on API 33 and up, and onPause removes it, so the two must stay balanced.
 */
package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.shareprefclass.YourService;

import app.handlers.ReceiverRegistrar;

import utils.PaymentResponseRunnable;

/** Tournament screen: it registers the shared connection receiver and holds nothing more. */
public class TurnamentActivity extends AppCompatActivity {
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // register() is a protected method, so a subclass can change only the API 33+ path.
            register();
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    /** Android 13+: registers through this screen's own ReceiverRegistrar method. */
    protected void register() {
        ReceiverRegistrar.registerTurnamentReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
