/*
 * Builds the bid entry screen: a form with points and number inputs, open/close radios and a list
 * container, with the add button handed to `BidButtonClickListener` (code 19). `addBidRow` builds
 * one display row per bid, with a cancel "X" wired to `BidRowClickListener`. `updateTotal` sums
 * `bids` into the activity's static `totalView`. The `bids` list and the rows in `bidListLayout`
 * are held separately, and `addBidRow` touches only the rows, so the list must be kept in step
 * elsewhere.
 */
package app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.DishawarappActivity;
import com.dorlelor.app.responseclass.DataDesawarBid;
import com.dorlelor.app.adapterclass.BidRowClickListener;

import java.util.ArrayList;

public class BidEntryFragment extends Fragment {

    /**
     * These are set in `onCreateView` and stay null until the view has been inflated.
     */
    public EditText pointsInput, numberInput;
    public LinearLayout bidListLayout;
    public RadioButton openRadio, closeRadio;

    /**
     * Holds the bids entered so far; `updateTotal` sums their `bid_points`. Nothing in this class
     * adds to it.
     */
    public final ArrayList<DataDesawarBid> bids = new ArrayList<>();

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bid_entry, container, false);

        pointsInput = view.findViewById(R.id.bidPointsInput);
        numberInput = view.findViewById(R.id.bidNumberInput);
        bidListLayout = view.findViewById(R.id.bidListContainer);

        openRadio = view.findViewById(R.id.radioOpen);
        closeRadio = view.findViewById(R.id.radioClose);
        Button addBtn = view.findViewById(R.id.addBidBtn);

        // The add button's behaviour is set by `BidButtonClickListener` with code 19; nothing else
        // in this class handles the click.
        addBtn.setOnClickListener(new BidButtonClickListener(this, 19));

        return view;
    }

    /**
     * Appends one row showing the number, "₹" plus the points, and a red "X". Each cell is a
     * zero-width slot with weight 1, so the three cells split the row width equally. Entering
     * points 50 for number "27" shows "27 | ₹50 | X".
     */
    public final void addBidRow(int points, String number) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(10, 10, 10, 10);

        TextView numberView = new TextView(getContext());
        numberView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        numberView.setText(number);
        numberView.setGravity(android.view.Gravity.CENTER);
        numberView.setTextColor(Color.BLACK);

        TextView pointsView = new TextView(getContext());
        pointsView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pointsView.setText("₹" + points);
        pointsView.setGravity(android.view.Gravity.CENTER);
        pointsView.setTextColor(Color.BLACK);

        TextView cancelView = new TextView(getContext());
        cancelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cancelView.setText("X");
        cancelView.setTextColor(Color.RED);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextSize(18);

        // The cancel listener receives this row and its number; code 1 selects which of its
        // behaviours runs.
        cancelView.setOnClickListener(new BidRowClickListener(this, row, number, 1));

        row.addView(numberView);
        row.addView(pointsView);
        row.addView(cancelView);

        // The row is appended at the bottom, so rows appear in the order they were added.
        bidListLayout.addView(row);
    }

    /**
     * The total is recomputed from the whole list each time, so it stays right after bids are
     * removed. Bids of "10" and "25" show "₹35", and an empty list shows "₹0". A non-numeric
     * points string makes Integer.parseInt throw NumberFormatException before any text is set.
     */
    public final void updateTotal() {
        int total = 0;
        for (DataDesawarBid bid : bids) {
            total += Integer.parseInt(bid.getBid_points());
        }

        // `totalView` is a static field on the activity. While it is null, the sum is computed but
        // not shown.
        if (DishawarappActivity.totalView != null) {
            DishawarappActivity.totalView.setText("₹" + total);
        }
    }
}
