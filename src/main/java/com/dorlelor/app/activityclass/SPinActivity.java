/*
 * Fetches app details on creation and, on submit, sends the typed PIN with the sign-in token. The
 * shared connection receiver is held only between onResume and onPause.
 */
package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import api.ApiClient;
import app.handlers.MultiPurposeCallback;
import app.handlers.ReceiverRegistrar;
import app.handlers.SPinCallback;
import utils.PaymentResponseRunnable;

/** Security PIN screen: a new PIN is sent, and an OTP to the stored number confirms it. */
public class SPinActivity extends AppCompatActivity {
    public View progressView;
    public EditText pinInput;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        // Starts YourService each time the screen is created.
        startService(new Intent(SPinActivity.this, YourService.class));

        progressView = findViewById(R.id.progress_view);
        pinInput = findViewById(R.id.pin_input);
        // Submit goes straight to setPin, so the PIN is not checked for length or digits first.
        findViewById(R.id.submit_button).setOnClickListener(v -> setPin());
        // SPinCallback gets this activity twice and handles the app details reply.
        ApiClient.getInstance().getAppDetails(AppPrefs.getSignInToken(this)).enqueue(new SPinCallback(this, this));
    }

    /** Sends the new PIN; MultiPurposeCallback mode 0 handles the reply. */
    public void setPin() {
        // The progress view is shown before sending, and nothing in this class hides it again.
        progressView.setVisibility(View.VISIBLE);
        ((retrofit2.Call) ApiClient.getInstance().setSecurityPin(AppPrefs.getSignInToken(this),
                pinInput.getText().toString())).enqueue(new MultiPurposeCallback(this, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and up registers through ReceiverRegistrar; older versions call
            // registerReceiver.
            ReceiverRegistrar.registerSPinReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the shared receiver taken in onResume, so registration and removal stay paired.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
