/*
 * Lists the bids handed in from the bid pages as "number - points" lines and sends them to the
 * server. onCreate reads the game name and bids extras and fills the list. proceed sends each
 * handed bid with the stored sign-in token, or, when none were handed, a single bid built from the
 * two inputs.
 */
package com.dorlelor.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.responseclass.DataDesawarBid;
import com.dorlelor.app.shareprefclass.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.handlers.BidReplyCallback;
import app.handlers.DesawarButtonListener;

/**
 * Desawar bid screen for the game named by the "game_name" extra: the bids handed in the "bids"
 * extra, or else a number and its points.
 */
public class DesawarBPActivity extends AppCompatActivity {
    public EditText numberInput, pointsInput;
    public String gameName;
    public ArrayList<DataDesawarBid> bids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_place);
        gameName = getIntent().getStringExtra("game_name");
        numberInput = findViewById(R.id.numberInput);
        pointsInput = findViewById(R.id.pointsInput);
        bids = (ArrayList<DataDesawarBid>) getIntent().getSerializableExtra("bids");
        // A missing "bids" extra becomes an empty list, so proceed falls back to the typed number
        // and points.
        if (bids == null) bids = new ArrayList<>();
        StringBuilder lines = new StringBuilder();
        // Each bid becomes one line; for example, number 25 with 100 points gives "25 - 100". The
        // trim drops the final newline.
        for (DataDesawarBid bid : bids) lines.append(bid.getBid_number()).append(" - ").append(bid.getBid_points()).append('\n');
        ((TextView) findViewById(R.id.handedBidsText)).setText(lines.toString().trim());
        findViewById(R.id.proceedButton).setOnClickListener(new DesawarButtonListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new DesawarButtonListener(this, 1));
    }

    /** Sends each handed bid, or the entered one when none was handed; each reply's message is shown. */
    public void proceed(View view) {
        // The typed bid has an empty session, like the grid-cell bids that DishawarappActivity
        // builds.
        List<DataDesawarBid> sent = bids.isEmpty() ? List.of(new DataDesawarBid(numberInput.getText().toString().trim(),
                pointsInput.getText().toString().trim(), "")) : bids;
        for (DataDesawarBid bid : sent) {
            // One call is queued per bid without waiting for the others, so replies may arrive in
            // any order, and each one is shown by its own callback.
            ApiClient.getInstance().DesawarBP(AppPrefs.getSignInToken(this), gameName, bid.getBid_number(), bid.getBid_points())
                    .enqueue(new BidReplyCallback(this));
        }
    }
}
