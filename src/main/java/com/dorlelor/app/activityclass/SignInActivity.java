/*
 * Signs in by sending a mobile number and password through ApiClient.getSignUp, and SignInCallback
 * handles the reply. The shared connection receiver is registered on resume and removed on pause.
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
import app.handlers.SignInCallback;
import utils.PaymentResponseRunnable;

/** Sign-in with a password. */
public class SignInActivity extends AppCompatActivity {
    public View progressView;
    public EditText mobileInput, passwordInput;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // The filter accepts only the checkingInternet action.
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        // YourService is started every time this screen is created.
        startService(new Intent(SignInActivity.this, YourService.class));

        progressView = findViewById(R.id.progress_view);
        mobileInput = findViewById(R.id.mobile_input);
        passwordInput = findViewById(R.id.password_input);
        // Submit calls signIn directly, so empty fields are not stopped here.
        findViewById(R.id.submit_button).setOnClickListener(v -> signIn());
    }

    /** Sends the mobile number and password; SignInCallback handles the reply. */
    public void signIn() {
        // Shown before the request, and this class never hides it again.
        progressView.setVisibility(View.VISIBLE);
        ((retrofit2.Call) ApiClient.getInstance().getSignUp(mobileInput.getText().toString(),
                passwordInput.getText().toString())).enqueue(new SignInCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, ReceiverRegistrar does the registration; older versions use
            // registerReceiver.
            ReceiverRegistrar.registerSignInReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration from onResume, so the shared static receiver is held only while
        // the screen is resumed.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
