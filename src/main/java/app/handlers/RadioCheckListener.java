/*
 * A radio-group listener whose variant selects the screen. Variant 0 records the chosen payment
 * method on AddCoinActivity, and any other variant asks PlayingActivity to refresh its selection.
 * owner is cast to the type its variant expects.
 */
package app.handlers;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.models.PaymentMethod;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AddCoinActivity;
import com.dorlelor.app.activityclass.PlayingActivity;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final int variant;
    public final AppCompatActivity owner;
    @Override public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        switch (variant) {
            case 0:
                selectPaymentMethod(owner, checkedId);
                return;
            default:
                onCheckedChanged(owner, checkedId);
        }
    }
    public RadioCheckListener(AppCompatActivity owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Three known button ids map to their methods. Any other id falls back to ALL, including -1,
     * which RadioGroup passes when the check is cleared.
     */
    private void selectPaymentMethod(final AppCompatActivity owner, final int checkedId) {
        final AddCoinActivity activity = (AddCoinActivity) owner;
        if (checkedId == R.id.rb_gpay) {
            activity.paymentMethod = PaymentMethod.GOOGLE_PAY;
            return;
        }
        if (checkedId == R.id.rb_phonepay) {
            activity.paymentMethod = PaymentMethod.PHONE_PE;
            return;
        }
        if (checkedId == R.id.rb_paytm) {
            activity.paymentMethod = PaymentMethod.PAYTM;
            return;
        }
        activity.paymentMethod = PaymentMethod.ALL;
    }

    private void onCheckedChanged(final AppCompatActivity owner, final int checkedId) {
        final PlayingActivity activity = (PlayingActivity) owner;
        // Only this game type refreshes; any other check change is ignored.
        if (activity.gameType == 6) {
            activity.refreshSelection();
        }
    }

}
