/*
 * A single TextWatcher whose mode picks the screen it serves. Mode 0 relabels AddCoinActivity's
 * add-money button, mode 1 gates TCoinActivity's verify button on input length, and mode 2 asks
 * WithdrawNewActivity to refresh method visibility. Any other mode recomputes a
 * NumberGridFragment's offer total. Modes 0 to 2 act in onTextChanged and the rest in
 * afterTextChanged. owner is cast to the type its mode expects, so a mismatched pair throws
 * ClassCastException on the first text change.
 */
package app.handlers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.fragments.NumberGridFragment;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AddCoinActivity;
import com.dorlelor.app.activityclass.DishawarappActivity;
import com.dorlelor.app.activityclass.TCoinActivity;
import com.dorlelor.app.activityclass.WithdrawNewActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;

import java.util.ArrayList;
import java.util.Iterator;

public final class FieldTextWatcher implements TextWatcher {

    public final int mode;
    public final Object owner;
    /**
     * Only modes outside 0 to 2 do any work here.
     */
    @Override public final void afterTextChanged(final Editable editable) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                updateOfferTotal(owner);
        }
    }
    @Override public final void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after) {
    }
    @Override public final void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
        Object object = owner;
        switch (mode) {
            case 0: {
                // The input is trimmed, so "250 " gives the label "Add ₹250".
                final String amount = sequence.toString().trim();
                final AddCoinActivity activity = (AddCoinActivity) object;
                if (amount.isEmpty()) {
                    activity.addMoneyButton.setText("Add Money");
                } else {
                    activity.addMoneyButton.setText("Add \u20b9".concat(amount));
                }
                return;
            }
            // length counts all characters, not only digits. Below ten, verify is disabled and
            // greyed, and the user card, name, amount field and send button are hidden. At ten or
            // more, verify is made visible, enabled and tinted again.
            case 1:
                // A full 10 digit number enables the button
                if (sequence.length() < 10) {
                    ((TCoinActivity) object).verifyButton.setEnabled(false);
                    ((TCoinActivity) object).verifyButton.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
                    ((TCoinActivity) object).userCard.setVisibility(View.GONE);
                    ((TCoinActivity) object).userNameView.setVisibility(View.GONE);
                    ((TCoinActivity) object).amountField.setVisibility(View.GONE);
                    ((TCoinActivity) object).sendButton.setVisibility(View.GONE);
                    return;
                }
                ((TCoinActivity) object).verifyButton.setVisibility(View.VISIBLE);
                ((TCoinActivity) object).verifyButton.setEnabled(true);
                ((TCoinActivity) object).verifyButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor((TCoinActivity) object, R.color.on_primary_50)));
                return;
            // The method list is refreshed on every change, whatever the text is.
            case 2:
                ((WithdrawNewActivity) object).updateMethodVisibility();
                return;
            default:
                return;
        }
    }
    public FieldTextWatcher(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // Sums every entered amount that lies within the allowed offer range
    private void updateOfferTotal(final Object target) {
        NumberGridFragment fragment = (NumberGridFragment) target;
        Context context = fragment.requireContext();
        int minAmount = Integer.parseInt(AppPrefs.getString(context, "minoffersumAmount"));
        int maxAmount = Integer.parseInt(AppPrefs.getString(context, "maxoffersumAmount"));
        int offerSum = 0;
        // Assumes inputFields holds an ArrayList of EditText.
        Iterator<EditText> it = ((ArrayList<EditText>) fragment.inputFields).iterator();
        while (it.hasNext()) {
            EditText editText = it.next();
            if (!editText.getText().toString().isEmpty()) {
                int amount = Integer.parseInt(editText.getText().toString());
                if (amount >= minAmount && amount <= maxAmount) {
                    offerSum += amount;
                }
            }
        }
        TextView textView = DishawarappActivity.totalView;
        if (textView != null) {
            textView.setText("₹" + offerSum);
        }
    }

}
