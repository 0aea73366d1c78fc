package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import api.ApiClient;
import app.handlers.BidReplyCallback;
import app.handlers.PlayingClickListener;
import app.handlers.RadioCheckListener;
import app.handlers.ReceiverRegistrar;

import utils.PaymentResponseRunnable;

/**
 * Bid screen for a game type (the "gameType" extra): a number, its points and the session chosen
 * (open or close) for the game named by the "game_name" extra. The choice is read when the screen
 * opens; only game type 6 re-reads it when it changes.
 */
public class PlayingActivity extends AppCompatActivity {
    public int gameType;
    public String gameName, session;
    public RadioGroup sessionGroup;
    public EditText numberInput, pointsInput;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        gameType = getIntent().getIntExtra("gameType", 0);
        gameName = getIntent().getStringExtra("game_name");
        sessionGroup = findViewById(R.id.sessionGroup);
        numberInput = findViewById(R.id.numberInput);
        pointsInput = findViewById(R.id.pointsInput);
        refreshSelection();
        sessionGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        findViewById(R.id.proceedButton).setOnClickListener(new PlayingClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new PlayingClickListener(this, 1));
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
    }

    /** Sends the bid with the session last read; the reply's message is shown. */
    public void proceedBtn(View view) {
        ApiClient.getInstance().Playing(AppPrefs.getSignInToken(this), gameName, numberInput.getText().toString().trim(),
                pointsInput.getText().toString().trim(), session).enqueue(new BidReplyCallback(this));
    }

    /** Re-reads the session from the checked radio button. */
    public void refreshSelection() {
        RadioButton checked = findViewById(sessionGroup.getCheckedRadioButtonId());
        session = checked.getText().toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerPlayingReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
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
