package handlers;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorlelor.app.activityclass.WebViewActivityqr;

/** Mode 1: lets WebViewActivityqr's payment page pick a file (request 1001). */
public final class PaymentWebChromeClient extends WebChromeClient {
    public final WebViewActivityqr activity;
    public final int mode;

    public PaymentWebChromeClient(WebViewActivityqr activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Keeps the page's callback for onActivityResult, which answers it once. A chooser left
     * unanswered is answered with nothing before the next one opens.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        switch (mode) {
            case 1:
                if (activity.filePathCallback != null) activity.filePathCallback.onReceiveValue(null);
                activity.filePathCallback = callback;
                activity.startActivityForResult(params.createIntent(), 1001);
                return true;
            default:
                return super.onShowFileChooser(webView, callback, params);
        }
    }
}
