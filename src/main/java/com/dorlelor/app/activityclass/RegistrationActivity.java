/*
 * Starts YourService and loads two things at once: the WhatsApp number on a worker thread and the
 * app details through ApiClient.
 */
package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import api.ApiClient;
import app.handlers.ReceiverRegistrar;
import app.handlers.RegistrationCallback;
import app.handlers.WhatsappNumberTask;
import utils.PaymentResponseRunnable;

/** Registration screen; shows the WhatsApp number to contact. */
public class RegistrationActivity extends AppCompatActivity {
    /**
     * These views are looked up before either load starts, so they are set by the time either one
     * replies.
     */
    public View progressBar;
    public TextView whatsappText;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        intentFilter = new IntentFilter();
        // Only broadcasts with the checkingInternet action reach the receiver through this filter.
        intentFilter.addAction("checkingInternet");
        startService(new Intent(RegistrationActivity.this, YourService.class));

        progressBar = findViewById(R.id.progress_view);
        whatsappText = findViewById(R.id.whatsapp_text);
        // Mode 0 reads the number over the network, so it runs on its own thread.
        new Thread(new WhatsappNumberTask(this, 0)).start();
        // RegistrationCallback gets this activity in two parameters. Its reply and the thread's
        // result may arrive in either order.
        ApiClient.getInstance().getAppDetails(AppPrefs.getSignInToken(this)).enqueue(new RegistrationCallback(this, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From API 33 on, registration goes through ReceiverRegistrar; older versions call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerRegistrationReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the onResume registration, so the shared receiver is held only while this screen
        // is resumed.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
