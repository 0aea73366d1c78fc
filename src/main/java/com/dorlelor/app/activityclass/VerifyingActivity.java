/*
 * Checks a mobile number and PIN with the server and moves on according to the button pressed.
 * Both buttons call verify, which shows the progress view and sends the same verifyUser request.
 * Only the callback differs: VerifyUserSPinCallback for the new-PIN button and
 * VerifyUserDashboardCallback for submit. YourService is started in onCreate, and the shared
 * receiver is held between onResume and onPause.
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
import com.dorlelor.app.shareprefclass.YourService;

import api.ApiClient;
import app.handlers.ReceiverRegistrar;
import app.handlers.VerifyUserDashboardCallback;
import app.handlers.VerifyUserSPinCallback;
import utils.PaymentResponseRunnable;

/**
 * Verifies the user by mobile number and security PIN. "Verify" then opens the dashboard; "New PIN"
 * sends the same check and then opens SPinActivity, where a new PIN is set.
 */
public class VerifyingActivity extends AppCompatActivity {
    public View progressView;
    /**
     * Both inputs are read as raw text when the request is sent. No trimming or length check
     * happens on this screen, so empty input is sent as empty strings.
     */
    public EditText mobileInput, pinInput;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(VerifyingActivity.this, YourService.class));

        progressView = findViewById(R.id.progress_view);
        mobileInput = findViewById(R.id.mobile_input);
        pinInput = findViewById(R.id.pin_input);
        findViewById(R.id.submit_button).setOnClickListener(v -> verify(false));
        findViewById(R.id.new_pin_button).setOnClickListener(v -> verify(true));
    }

    /** Sends the mobile number and PIN; newPin picks the callback that leads to SPinActivity. */
    public void verify(boolean newPin) {
        // Shown before the request is enqueued; nothing in this class hides it again.
        progressView.setVisibility(View.VISIBLE);
        ((retrofit2.Call) ApiClient.getInstance().verifyUser(mobileInput.getText().toString(),
                pinInput.getText().toString())).enqueue(newPin ? new VerifyUserSPinCallback(this)
                : new VerifyUserDashboardCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerVerifyingReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registration made in onResume.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
