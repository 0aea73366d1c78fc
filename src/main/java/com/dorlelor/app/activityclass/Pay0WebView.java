package com.dorlelor.app.activityclass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

import app.handlers.PaymentCancelListener;
import app.handlers.PaymentWebViewClient;

/**
 * Payment page of the pay0 gateway. The URL, order id and amount arrive as the extras
 * "payment_url", "order_id" and "amount"; the page's success address answers RESULT_OK.
 */
public class Pay0WebView extends AppCompatActivity {
    /** Set while the page is open; Back then asks before cancelling. */
    public boolean paymentInProgress;
    public String orderId;
    public String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        orderId = getIntent().getStringExtra("order_id");
        amount = getIntent().getStringExtra("amount");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 1));
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
        paymentInProgress = true;
    }

    @Override
    public void onBackPressed() {
        if (!paymentInProgress) {
            super.onBackPressed();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_payment, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Cancel this payment?")
                .setView(view)
                .create();
        view.findViewById(R.id.stay_button).setOnClickListener(new PaymentCancelListener(this, dialog, 0));
        view.findViewById(R.id.cancel_button).setOnClickListener(new PaymentCancelListener(this, dialog, 1));
        dialog.show();
    }
}
