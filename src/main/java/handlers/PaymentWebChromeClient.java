package handlers;

import android.webkit.WebChromeClient;

import com.dorlelor.app.activityclass.WebViewActivityqr;

public final class PaymentWebChromeClient extends WebChromeClient {
    public final WebViewActivityqr activity;
    public final int mode;

    public PaymentWebChromeClient(WebViewActivityqr activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
