package com.dorlelor.app.activityclass;

import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.EditText;

import com.dorlelor.app.R;

import api.ApiClient;
import app.handlers.BidReplyCallback;
import app.handlers.DesawarButtonListener;

import h.k_2;

/** Desawar bid screen: a number and its points for the game named by the "game_name" extra. */
public class DesawarBPActivity extends k_2 {
    public EditText numberInput, pointsInput;
    public String gameName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_place);
        gameName = getIntent().getStringExtra("game_name");
        numberInput = findViewById(R.id.numberInput);
        pointsInput = findViewById(R.id.pointsInput);
        findViewById(R.id.proceedButton).setOnClickListener(new DesawarButtonListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new DesawarButtonListener(this, 1));
    }

    /** Sends the bid; the reply's message is shown. */
    public void proceed(View view) {
        ApiClient.getInstance().DesawarBP(a_2.l(this), gameName, numberInput.getText().toString().trim(),
                pointsInput.getText().toString().trim()).enqueue(new BidReplyCallback(this));
    }
}
