package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

import app.handlers.PaymentWebViewClient;

/**
 * Payment page of the IMB gateway. The URL, amount and order id arrive as the extras
 * "payment_url", "payment_amount" and "order_id"; the page's success or failure address ends it.
 */
public class ImbPaymentActivity extends AppCompatActivity {
    public View progressBar;
    /** Set once the caller has been answered. */
    public boolean paymentHandled;
    public String orderId;
    public String paymentAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_payment);
        WebView webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);

        orderId = getIntent().getStringExtra("order_id");
        paymentAmount = getIntent().getStringExtra("payment_amount");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 0));
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
    }

    /**
     * Answers the caller once (RESULT_OK on success, else RESULT_CANCELED, with success, order_id
     * and payment_amount) and closes the page.
     */
    public void finishPayment(String orderId, String paymentAmount, boolean success) {
        if (paymentHandled) return;
        paymentHandled = true;
        Intent result = new Intent();
        result.putExtra("success", success);
        result.putExtra("order_id", orderId);
        result.putExtra("payment_amount", paymentAmount);
        setResult(success ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
