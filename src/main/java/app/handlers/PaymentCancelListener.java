/*
 * Drives the two buttons of a dialog shown over the Pay0WebView payment page. Mode 0 clears
 * paymentInProgress and dismisses the dialog. Any other mode does the same and also finishes the
 * page with a cancelled result.
 */
package app.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dorlelor.app.activityclass.Pay0WebView;

public final class PaymentCancelListener implements View.OnClickListener {

    public final int mode;
    public final Pay0WebView webView;
    public final AlertDialog dialog;

    public PaymentCancelListener(Pay0WebView webView, AlertDialog dialog, int mode) {
        this.mode    = mode;
        this.webView = webView;
        this.dialog  = dialog;
    }

    @Override public void onClick(View v) {
        switch (mode) {
            case 0: stayClick(); break;
            default: cancelClick(); break;
        }
    }

    // Keeps the payment page open.
    private void stayClick() {
        webView.paymentInProgress = false;
        dialog.dismiss();
    }

    // Closes the payment page and reports a cancelled payment.
    private void cancelClick() {
        webView.paymentInProgress = false;
        dialog.dismiss();
        // The caller's onActivityResult gets RESULT_CANCELED with success set to false, plus the
        // page's orderId and amount, so it can match the result to the abandoned order.
        Intent result = new Intent();
        result.putExtra("success", false);
        result.putExtra("order_id", webView.orderId);
        result.putExtra("amount", webView.amount);
        webView.setResult(Activity.RESULT_CANCELED, result);
        webView.finish();
    }
}
