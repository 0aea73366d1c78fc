/*
 * Fetches referral details on creation and wires three buttons to one listener class told apart by
 * mode.
 */
package com.dorlelor.app.activityclass;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;

import api.ApiClient;
import app.handlers.ReferralClickListener;
import app.handlers.ReferralDetailsCallback;

/** The user's referral code, to copy and share. */
public class ReferralActivity extends AppCompatActivity {
    /**
     * These five strings are public, and nothing in this class sets them, so they start as null.
     */
    public String referralCode;
    public String userName;
    public String percent;
    public String downloadLink;
    public String shareMessage;
    public TextView codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        codeText = findViewById(R.id.codeText);
        // Modes 0, 1 and 2 go to the copy, share and status buttons in that order.
        findViewById(R.id.copyButton).setOnClickListener(new ReferralClickListener(this, 0));
        findViewById(R.id.shareButton).setOnClickListener(new ReferralClickListener(this, 1));
        findViewById(R.id.statusButton).setOnClickListener(new ReferralClickListener(this, 2));
        // claimReferral is called with the sign-in token and an empty second argument, and
        // ReferralDetailsCallback receives the reply.
        ApiClient.getInstance().claimReferral(AppPrefs.getSignInToken(this), "").enqueue(new ReferralDetailsCallback(this));
    }
}
