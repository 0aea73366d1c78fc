package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.responseclass.DataMain;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import api.ApiClient;
import app.handlers.FieldTextWatcher;
import app.handlers.ReceiverRegistrar;
import app.handlers.TransferVerifyCallback;
import utils.PaymentResponseRunnable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Transfers coins to another user: a 10-digit number enables verify, TransferVerifyCallback shows
 * the receiver's name and the amount step, and send transfers the amount. FieldTextWatcher and
 * TransferVerifyCallback name the same views differently, so each pair of fields is one view: the
 * verify button is inputLayout, userCard is resultLayout, userNameView is nameText, amountField is
 * verifyInput and sendButton is submitButton.
 */
public class TCoinActivity extends AppCompatActivity implements View.OnClickListener, Callback<DataMain> {
    public View progressView;
    public View verifyButton, inputLayout;
    public View userCard, resultLayout;
    public TextView userNameView, nameText;
    public EditText mobileInput, amountField, verifyInput;
    public View sendButton, submitButton;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcoin);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
        progressView = findViewById(R.id.progress_view);
        mobileInput = findViewById(R.id.mobile_input);
        verifyButton = inputLayout = findViewById(R.id.verify_button);
        userCard = resultLayout = findViewById(R.id.user_card);
        userNameView = nameText = findViewById(R.id.user_name);
        amountField = verifyInput = findViewById(R.id.amount_input);
        sendButton = submitButton = findViewById(R.id.send_button);
        mobileInput.addTextChangedListener(new FieldTextWatcher(this, 1));
        verifyButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    /** Verify asks who owns the number; send transfers the amount to it. */
    @Override
    public void onClick(View view) {
        progressView.setVisibility(View.VISIBLE);
        String mobile = mobileInput.getText().toString();
        if (view == verifyButton) {
            ((Call) ApiClient.getInstance().transferVerify(AppPrefs.getSignInToken(this), mobile)).enqueue(new TransferVerifyCallback(this, this));
        } else {
            ApiClient.getInstance().transferCoin(AppPrefs.getSignInToken(this), mobile, amountField.getText().toString().trim()).enqueue(this);
        }
    }

    /** The transfer's reply: its message is shown. */
    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        progressView.setVisibility(View.GONE);
        DataMain data = response.body();
        Toast.makeText(this, data != null ? data.getMessage() : getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerTCoinReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
