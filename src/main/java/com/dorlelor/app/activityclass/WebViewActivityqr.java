/*
 * Opens a payment page in a WebView. onCreate reads the URL, amount, order id and gateway from the
 * launching Intent, attaches payment-specific chrome and page clients, and loads the URL. A file
 * pick returns through onActivityResult with request code 1001 and is handed to the pending
 * filePathCallback. The back key steps back through the WebView history before leaving, and
 * onDestroy releases the WebView.
 */
package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

import handlers.PaymentWebChromeClient;
import app.handlers.PaymentWebViewClient;

public class WebViewActivityqr extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String paymentUrl;
    public String paymentAmount;
    public String orderId;
    public String gateway;
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_payment);

        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);

        // Get data from intent
        paymentUrl = getIntent().getStringExtra("payment_url");
        paymentAmount = getIntent().getStringExtra("payment_amount");
        orderId = getIntent().getStringExtra("order_id");
        gateway = getIntent().getStringExtra("gateway");

        // Configure WebView
        setupWebView();

        // Load payment URL
        if (paymentUrl != null && !paymentUrl.isEmpty()) {
            webView.loadUrl(paymentUrl);
        }
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        // A page served over HTTPS will not load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Set WebChromeClient
        webView.setWebChromeClient(new PaymentWebChromeClient(this, 1));

        // Set WebViewClient
        webView.setWebViewClient(new PaymentWebViewClient(this, 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            // With no pending callback, no chooser is waiting, so the result is dropped.
            if (filePathCallback == null) return;

            // Stays null when the pick was cancelled or returned no URI; passing null tells the
            // WebView that no file was chosen.
            Uri[] results = null;
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                results = new Uri[]{data.getData()};
            }

            filePathCallback.onReceiveValue(results);
            // Cleared after one delivery so the callback is never answered twice and a later
            // chooser can store a fresh one.
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy so it releases its resources while
            // the activity is still being torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
