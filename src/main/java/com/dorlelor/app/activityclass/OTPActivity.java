package com.dorlelor.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

import api.ApiClient;
import app.handlers.OtpVerifyCallback;

/** OTP entry for a request type and mobile number given as extras. */
public class OTPActivity extends AppCompatActivity {
    public View progressView;
    public EditText otpInput;
    public int requestType;
    public String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        requestType = getIntent().getIntExtra(getString(R.string.request_type), 0);
        mobileNumber = getIntent().getStringExtra(getString(R.string.mobile_number));

        progressView = findViewById(R.id.progress_view);
        otpInput = findViewById(R.id.otp_input);
        findViewById(R.id.submit_button).setOnClickListener(v -> verifyOtp());
    }

    /** Sends the OTP for the number and request type; OtpVerifyCallback handles the reply. */
    public void verifyOtp() {
        progressView.setVisibility(View.VISIBLE);
        ApiClient.getInstance().otpVerify(mobileNumber, otpInput.getText().toString(), requestType)
                .enqueue(new OtpVerifyCallback(this));
    }
}
