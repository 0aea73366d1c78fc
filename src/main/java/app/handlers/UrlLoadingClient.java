/*
 * Overrides both shouldOverrideUrlLoading overloads, so the result depends on mode and on which
 * one the WebView calls. The default request overload forwards to the string overload. In mode 0,
 * both paths therefore load the link in this view. In mode 1, request-based navigation is
 * cancelled and the string overload keeps the default.
 */
package app.handlers;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingClient extends WebViewClient {

    // 0 loads links inside the same view, 1 blocks request-based navigation
    public final int mode;
    @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            // Returning true cancels the navigation without loading anything.
            case 1: return true;
            default: return super.shouldOverrideUrlLoading(view, request);
        }
    }
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            // Loads the URL in this same WebView and returns true so that no other handler opens
            // it.
            case 0: view.loadUrl(url); return true;
            default: return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public UrlLoadingClient(int mode) {
        this.mode = mode;
    }
}
