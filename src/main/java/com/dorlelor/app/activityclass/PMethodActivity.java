/*
 * Keeps the shared connection receiver registered only while this screen is in the foreground, and
 * starts YourService on creation.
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

/** Payment method screen; it holds nothing but the shared connection receiver. */
public class PMethodActivity extends AppCompatActivity {
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentFilter = new IntentFilter();
        // The filter matches only broadcasts with the custom action checkingInternet.
        intentFilter.addAction("checkingInternet");
        startService(new Intent(PMethodActivity.this, YourService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On Android 13 (API 33) and later, registration goes through ReceiverRegistrar; earlier
        // versions use plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerPMethodReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume. The receiver is a shared static object, so each screen releases it
        // on pause.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
