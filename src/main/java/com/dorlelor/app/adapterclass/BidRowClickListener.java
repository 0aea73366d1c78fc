/*
 * Removes one bid row from the fragment's list layout and the matching entry in its bids list,
 * then recomputes the total.
 */
package com.dorlelor.app.adapterclass;

import android.view.View;
import android.widget.LinearLayout;

import com.dorlelor.app.responseclass.DataDesawarBid;

import app.fragments.BidEntryFragment;

/** A bid row's "X": removes that row and its bid, and updates the total. */
public final class BidRowClickListener implements View.OnClickListener {
    public final BidEntryFragment fragment;
    public final LinearLayout row;
    public final String number;
    public final int mode;

    public BidRowClickListener(BidEntryFragment fragment, LinearLayout row, String number, int mode) {
        this.fragment = fragment;
        this.row = row;
        this.number = number;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The index is looked up at click time because earlier removals shift positions. It relies
        // on the layout children and bids sharing one order: removing B from A,B,C takes index 1
        // from both. A result of -1 means the row is already gone.
        int index = fragment.bidListLayout.indexOfChild(row);
        if (index < 0) return;
        fragment.bidListLayout.removeView(row);
        fragment.bids.remove(index);
        fragment.updateTotal();
    }
}
