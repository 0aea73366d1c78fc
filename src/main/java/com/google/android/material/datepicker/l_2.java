package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The bid pages' buttons: code 19 adds a bid on BidEntryFragment, 20 on BidHistoryFragment. */
public final class l_2 implements View.OnClickListener {
    public final Fragment fragment;
    public final int code;

    public l_2(Fragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
    }
}
