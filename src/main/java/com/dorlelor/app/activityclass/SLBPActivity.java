/*
 * Reads the game name once. Each proceed click then sends the trimmed inputs with the sign-in
 * token through ApiClient.SLBP, and the shared connection receiver is held from onResume to
 * onPause.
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
import app.handlers.BidReplyCallback;
import app.handlers.ReceiverRegistrar;
import app.handlers.SlbpClickListener;

import utils.PaymentResponseRunnable;

/** Star line bid screen: a number and its points for the game named by the "game_name" extra. */
public class SLBPActivity extends AppCompatActivity {
    public EditText numberInput, pointsInput;
    public String gameName;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_place);
        // This is null if the extra is missing, and it is then sent with the bid unchanged.
        gameName = getIntent().getStringExtra("game_name");
        numberInput = findViewById(R.id.numberInput);
        pointsInput = findViewById(R.id.pointsInput);
        // Mode 0 is the proceed button and mode 1 the back button of the same listener class.
        findViewById(R.id.proceedButton).setOnClickListener(new SlbpClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new SlbpClickListener(this, 1));
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        // Starts YourService each time this screen is created.
        startService(new Intent(this, YourService.class));
    }

    /** Sends the bid; the reply's message is shown. */
    public void proceed(View view) {
        // Number and points are only trimmed, not checked, so an empty field goes out as an empty
        // string and the reply decides what happens.
        ApiClient.getInstance().SLBP(AppPrefs.getSignInToken(this), gameName, numberInput.getText().toString().trim(),
                pointsInput.getText().toString().trim()).enqueue(new BidReplyCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and up registers through ReceiverRegistrar; older versions use
            // registerReceiver.
            ReceiverRegistrar.registerSLBPReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the onResume registration; without it the shared receiver would stay registered
        // after the screen pauses.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
