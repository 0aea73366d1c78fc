package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.activityclass.AddCoinActivity;
import com.dorlelor.app.activityclass.TakeOutActivity;
import com.dorlelor.app.activityclass.WithdrawNewActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;

/**
 * The withdrawal screen's clicks, by mode: 0 checks the form and submits it, 1 opens the statement,
 * 2, 3 and 4 choose UPI, bank and QR, 5 opens AddCoinActivity and any other mode picks a QR image
 * (request 101).
 */
public final class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawNewActivity activity;
    public final int mode;

    public WithdrawClickListener(WithdrawNewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                submit();
                return;
            case 1:
                activity.startActivity(new Intent(activity, TakeOutActivity.class));
                return;
            case 2:
                activity.selectMethod("upi");
                return;
            case 3:
                activity.selectMethod("bank");
                return;
            case 4:
                activity.selectMethod("qr");
                return;
            case 5:
                activity.startActivity(new Intent(activity, AddCoinActivity.class));
                return;
            default:
                activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 101);
        }
    }

    /**
     * An empty amount or one below the stored "minextractcoins" is refused before anything is sent.
     * The id sent is the bank account number for bank, the first stored UPI id for UPI, and none
     * for QR (the image goes in the note).
     */
    private void submit() {
        String amount = activity.amountInput.getText().toString().trim();
        int min = 0;
        try {
            min = Integer.parseInt(AppPrefs.getString(activity, "minextractcoins"));
        } catch (Exception ignored) {}
        if (amount.isEmpty() || activity.readAmount() < min) {
            Toast.makeText(activity, "Enter an amount of at least " + min, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean bank = activity.paymentMethod.equals("bank_name");
        String id = bank ? activity.bankAccountInput.getText().toString() : "";
        if (activity.paymentMethod.equals("upi")) {
            for (String key : new String[]{"pUPIId", "ppUPIId", "gPayUPIId"}) {
                String upi = AppPrefs.getString(activity, key);
                if (id.isEmpty() && upi != null) id = upi.trim();
            }
        }
        activity.submitWithdrawal(AppPrefs.getSignInToken(activity), activity.paymentMethod, amount,
                activity.remarkInput.getText().toString(), id,
                bank ? activity.accountHolderInput.getText().toString() : "");
    }
}
