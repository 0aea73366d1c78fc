package app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorlelor.app.responseclass.DataDesawarBid;

/**
 * The bid pages' buttons: code 19 adds a bid on BidEntryFragment, any other code submits one on
 * BidHistoryFragment. An entry needs a number of digits and a whole number of points above 0.
 */
public final class BidButtonClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int code;

    public BidButtonClickListener(Fragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 19:
                addBid((BidEntryFragment) fragment);
                return;
            default:
                submitBid((BidHistoryFragment) fragment);
        }
    }

    private void addBid(BidEntryFragment page) {
        DataDesawarBid bid = readBid(page.numberInput, page.pointsInput, page.openRadio.isChecked() ? "Open" : "Close");
        if (bid == null) return;
        // The row and the bid are added together, so a row's index is its bid's index.
        page.bids.add(bid);
        page.addBidRow(Integer.parseInt(bid.getBid_points()), bid.getBid_number());
        page.updateTotal();
    }

    private void submitBid(BidHistoryFragment page) {
        DataDesawarBid bid = readBid(page.digitsInput, page.amountInput, "");
        if (bid == null) return;
        page.bids.add(bid);
        TextView row = new TextView(page.getContext());
        row.setText(bid.getBid_number() + "   \u20b9" + bid.getBid_points());
        page.listLayout.addView(row);
        page.updateTotal();
    }

    /** The entry as a bid, or null after a message when it is empty or not numbers. */
    private DataDesawarBid readBid(EditText numberInput, EditText pointsInput, String session) {
        String number = numberInput.getText().toString().trim();
        String points = pointsInput.getText().toString().trim();
        if (!number.matches("\\d+") || !points.matches("\\d{1,9}") || Integer.parseInt(points) == 0) {
            Toast.makeText(fragment.requireContext(), "Enter a valid number and points", Toast.LENGTH_SHORT).show();
            return null;
        }
        return new DataDesawarBid(number, points, session);
    }
}
