package com.dorlelor.app.activityclass;

import android.view.View;

import h.k_2;

/** Bid screen for a game type. */
public class PlayingActivity extends k_2 {
    public int gameType;

    public void proceedBtn(View view) {
    }

    public void refreshSelection() {
    }
}
