/*
 * Drives the WebView of three payment screens, chosen by mode: 0 for ImbPaymentActivity, 1 for
 * Pay0WebView and 2 for WebViewActivityqr, each cast from the stored activity. Payment-app links
 * are handed to the system as intents instead of loading in the page, and page addresses are
 * matched against keywords to decide when a payment has ended. Modes 1 and 2 finish their activity
 * with RESULT_OK and result extras when a success page loads, while mode 0 reports through
 * finishPayment. A mode that does not match its activity's class throws ClassCastException at the
 * first cast.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.activityclass.ImbPaymentActivity;
import com.dorlelor.app.activityclass.Pay0WebView;
import com.dorlelor.app.activityclass.WebViewActivityqr;

public final class PaymentWebViewClient extends WebViewClient {
    private final AppCompatActivity target;

    private final int mode;

    public PaymentWebViewClient(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                ((ImbPaymentActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                Log.d("ImbPaymentActivity", "onPageStarted: " + url);
                super.onPageStarted(view, url, bitmap);
                break;
            // Mode 2 shows its progress bar and, unlike the other modes, skips the superclass
            // call.
            case 2:
                ((WebViewActivityqr) this.target).progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                super.onPageStarted(view, url, bitmap);
                break;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            case 1:
                super.onPageFinished(view, url);

                // Success is judged only by the finished page's address, e.g. a page ending in
                // /payment-success matches, while any other page leaves the activity open.
                if (url.equals("https://pay0.shop/") || url.contains("success") || url.contains("payment-success")) {
                    Intent result = new Intent();
                    result.putExtra("success", true);
                    result.putExtra("order_id", ((Pay0WebView)target).orderId);
                    result.putExtra("amount", ((Pay0WebView)target).amount);
                    ((Pay0WebView)target).setResult(Activity.RESULT_OK, result);
                    ((Pay0WebView)target).finish();
                }
                break;
            case 2:
                WebViewActivityqr qrActivity = (WebViewActivityqr) this.target;
                qrActivity.progressBar.setVisibility(View.GONE);

                // The gateway must be "ekqr", in any case, and the address must contain
                // payment-success.php; other gateways are not finished by this client.
                if ("ekqr".equalsIgnoreCase(qrActivity.gateway) && url.contains("payment-success.php")) {
                    Intent intent = new Intent();
                    intent.putExtra("status", "success");
                    intent.putExtra("payment_amount", qrActivity.paymentAmount);
                    intent.putExtra("order_id", qrActivity.orderId);
                    qrActivity.setResult(Activity.RESULT_OK, intent);
                    qrActivity.finish();
                }
                break;
            default:
                super.onPageFinished(view, url);
                break;
        }
    }

    /**
     * Only mode 1 uses this overload; the request overload below passes mode 1 to super, whose
     * default forwards the address string here.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 1:
                boolean handled = false;

                // Schemes are matched with "://" included, so a scheme followed directly by its
                // data without "//" is left for the WebView, unlike mode 0, which checks only the
                // colon.
                if (url.startsWith("upi://") || url.startsWith("paytmmp://") ||
                        url.startsWith("phonepe://") || url.startsWith("intent://")) {
                    try {
                        // An intent:// link carries its own intent; the other schemes become its data.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        ((Pay0WebView) this.target).startActivity(intent);
                    } catch (Exception e) {
                        // parseUri throws on a malformed link and startActivity throws when no app
                        // handles it; both show this toast, and the link still counts as handled
                        // so the WebView does not try to load the scheme.
                        Toast.makeText((Pay0WebView) this.target,
                                "Required UPI App Not Installed", Toast.LENGTH_LONG).show();
                    }
                    handled = true;
                }
                // false lets the WebView load any other address itself.
                return handled;

            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.mode) {
            case 0:
                String url = request.getUrl().toString();
                Log.d("ImbPaymentActivity", "Redirected to: " + url);
                ImbPaymentActivity imbActivity = (ImbPaymentActivity) this.target;

                if (url.startsWith("upi:") || url.startsWith("paytmmp:") || url.startsWith("phonepe:") ||
                        url.startsWith("gpay:") || url.startsWith("intent:")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // CATEGORY_BROWSABLE limits matches to activities that accept links from a
                        // browser, and setFlags replaces any flags the parsed link carried with
                        // NEW_TASK.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        imbActivity.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("ImbPaymentActivity", "UPI Intent failed: " + e.getMessage());
                    }
                    // Returned even when the intent failed, so the page never navigates to the
                    // payment scheme.
                    return true;
                } else {
                    String lowerUrl = url.toLowerCase();
                    // Once paymentHandled is true, addresses are only loaded, not checked again.
                    if (!imbActivity.paymentHandled) {
                        Log.d("ImbPaymentActivity", "Checking URL: " + lowerUrl);
                        // Any address containing the payment host's domain counts as success
                        // before any keyword is checked.
                        if (!lowerUrl.equals("https://imbpayment.com/") && !lowerUrl.startsWith("https://imbpayment.com") && !lowerUrl.contains("imbpayment.com")) {
                            // Success keywords are checked before failure ones, so an address
                            // containing both "success" and "cancel" ends as a success, while one
                            // with neither leaves the payment open.
                            if (!lowerUrl.contains("success") && !lowerUrl.contains("payment-success") && !lowerUrl.contains("completed") && !lowerUrl.contains("thankyou") && !lowerUrl.contains("paymentdone")) {
                                if (lowerUrl.contains("fail") || lowerUrl.contains("failed") || lowerUrl.contains("cancel")) {
                                    Log.d("ImbPaymentActivity", "Detected failed/cancel URL: " + url);
                                    imbActivity.finishPayment(imbActivity.orderId, imbActivity.paymentAmount, false);
                                }
                            } else {
                                Log.d("ImbPaymentActivity", "Detected success URL keywords: " + url);
                                imbActivity.finishPayment(imbActivity.orderId, imbActivity.paymentAmount, true);
                            }
                        } else {
                            Log.d("ImbPaymentActivity", "Detected IMB success redirect to imbpayment.com");
                            imbActivity.finishPayment(imbActivity.orderId, imbActivity.paymentAmount, true);
                        }
                    }

                    // The client loads every non-scheme address itself and returns true, so the
                    // WebView does not load it a second time.
                    view.loadUrl(url);
                    return true;
                }
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
