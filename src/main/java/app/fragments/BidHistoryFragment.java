/*
 * Inflates a bid form with digits and amount inputs, a submit button and a list container, and
 * hands the button to `BidButtonClickListener` with code 20. `updateTotal` sums the `bid_points`
 * of `bids` into the activity's static `totalView`, the same way `BidEntryFragment` does.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.DishawarappActivity;
import com.dorlelor.app.responseclass.DataDesawarBid;

import java.util.ArrayList;

public class BidHistoryFragment extends Fragment {

    public EditText digitsInput, amountInput;
    public Button submitButton;
    public LinearLayout listLayout;

    /**
     * Holds the bids whose points are totalled; nothing in this class adds to it.
     */
    public final ArrayList<DataDesawarBid> bids = new ArrayList<>();

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bid_history, container, false);

        digitsInput = view.findViewById(R.id.digitsInput);
        amountInput = view.findViewById(R.id.amountInput);
        submitButton = view.findViewById(R.id.submitButton);
        listLayout = view.findViewById(R.id.bidListContainer);

        // The submit button's behaviour is set by `BidButtonClickListener` with code 20.
        submitButton.setOnClickListener(new BidButtonClickListener(this, 20));

        return view;
    }

    /**
     * Points of "5", "5" and "40" give "₹50", and an empty list gives "₹0". A non-numeric value
     * throws before the text is set, and a null `totalView` means the sum is not shown.
     */
    public final void updateTotal() {
        int total = 0;
        for (DataDesawarBid b : bids) {
            total += Integer.parseInt(b.getBid_points());
        }

        if (DishawarappActivity.totalView != null) {
            DishawarappActivity.totalView.setText("₹" + total);
        }
    }
}
