/*
 * A help page that follows connectivity. onCreate wraps the message view in a
 * PaymentResponseRunnable, builds the "checkingInternet" filter and starts YourService, whose
 * start sends a fresh broadcast of the current state. onResume registers the shared static
 * receiver and onPause removes it.
 */
package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.YourService;

import app.handlers.ReceiverRegistrar;
import utils.PaymentResponseRunnable;

/** Help screen; shows the no-connection message while offline. */
public class UserHelpActivity extends AppCompatActivity {
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        new PaymentResponseRunnable(findViewById(R.id.message_text));
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerUserHelpReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            // Below API 33 the plain two-argument registerReceiver is used; onPause must undo
            // either path.
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
