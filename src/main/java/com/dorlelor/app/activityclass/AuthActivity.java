package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

import app.handlers.AuthClickListener;

/** Sign-in screen: a mobile number gets an OTP, and the OTP signs in. */
public class AuthActivity extends AppCompatActivity {
    public View progressBar;
    public View submitButton;
    public boolean otpSent;
    public EditText mobileInput;
    public EditText referralInput;
    public EditText otpInput;
    public TextView resendButton;
    public String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        progressBar = findViewById(R.id.progressBar);
        submitButton = findViewById(R.id.submitButton);
        mobileInput = findViewById(R.id.mobileInput);
        referralInput = findViewById(R.id.referralInput);
        otpInput = findViewById(R.id.otpInput);
        resendButton = findViewById(R.id.resendButton);
        // Submit sends the OTP, then verifies it; resend asks for a new one for the kept number
        submitButton.setOnClickListener(new AuthClickListener(this, 0));
        resendButton.setOnClickListener(new AuthClickListener(this, 1));
        findViewById(R.id.passwordSignInButton).setOnClickListener(v -> startActivity(new Intent(this, SignInActivity.class)));
        findViewById(R.id.pinSignInButton).setOnClickListener(v -> startActivity(new Intent(this, VerifyingActivity.class)));
        findViewById(R.id.registerButton).setOnClickListener(v -> startActivity(new Intent(this, RegistrationActivity.class)));
    }
}
