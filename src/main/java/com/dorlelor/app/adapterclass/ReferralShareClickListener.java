/*
 * Builds a plain-text ACTION_SEND with the referral code and starts it through a chooser from the
 * fragment held by the ReferralCallback.
 */
package com.dorlelor.app.adapterclass;

import android.content.Intent;
import android.view.View;

import com.dorlelor.app.responseclass.DataReferral;

import app.fragments.ReferralCallback;

/** Shares the user's referral code as text. */
public final class ReferralShareClickListener implements View.OnClickListener {
    public final int mode;
    public final ReferralCallback callback;
    public final DataReferral.Data data;

    public ReferralShareClickListener(int mode, ReferralCallback callback, DataReferral.Data data) {
        this.mode = mode;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // A null code is concatenated as the text "null".
        send.putExtra(Intent.EXTRA_TEXT, "Join with my referral code: " + data.getReferral_code());
        // createChooser makes the system show the app picker on each tap, even when a default
        // share target exists.
        callback.fragment.startActivity(Intent.createChooser(send, "Share referral code"));
    }
}
