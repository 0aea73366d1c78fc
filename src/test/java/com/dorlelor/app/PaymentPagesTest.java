/*
 * Tests the payment web pages Pay0WebView and ImbPaymentActivity, each started with a backend
 * payment url, order T1, amount "300" and payment_amount "200". The tests call each page's
 * WebViewClient callbacks directly with chosen urls instead of loading real pages. result checks
 * that the page finished with the expected code and a result intent carrying success and order_id.
 */
package com.dorlelor.app;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlelor.app.activityclass.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;

public class PaymentPagesTest extends ServerTestBase {

    private <T extends Activity> T page(Class<T> type) {
        Intent intent = new Intent(context, type).putExtra("payment_url", backend.url() + "pay?order=T1")
                .putExtra("order_id", "T1").putExtra("amount", "300").putExtra("payment_amount", "200");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent result(Activity page, int code) {
        assertTrue(page.isFinishing());
        assertEquals(code, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // The default for success is the opposite of the expected value, so a missing extra fails:
        // RESULT_OK expects true with a default of false.
        assertEquals(code == RESULT_OK, result.getBooleanExtra("success", code != RESULT_OK));
        assertEquals("T1", result.getStringExtra("order_id"));
        return result;
    }

    @Test
    public void pay0OpensUpiAppsAndReturnsOnSuccess() {
        Pay0WebView pay = page(Pay0WebView.class);
        // Pay0WebView's web view has no id; it is the first child of the content view.
        WebView web = (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // checkActivities makes startActivity throw when nothing resolves the intent. The upi link
        // therefore has no handler, and the page reports that with a toast.
        shadowOf(pay.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "upi://pay?pa=shop@upi"));
        assertEquals("Required UPI App Not Installed", waitForToast());
        // Finishing the original payment page does not end the activity. Only the payment-success
        // page returns RESULT_OK with amount "300".
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(pay.isFinishing());
        client.onPageFinished(web, backend.url() + "payment-success.php");
        assertEquals("300", result(pay, RESULT_OK).getStringExtra("amount"));
    }

    @Test
    public void backOnPay0AsksThenStaysOrCancels() {
        Pay0WebView pay = page(Pay0WebView.class);
        pay.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The back dialog uses its own layout. stay_button dismisses it and keeps the page, while
        // cancel_button ends the page with RESULT_CANCELED.
        dialog.findViewById(R.id.stay_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(pay.isFinishing());

        Pay0WebView cancelled = page(Pay0WebView.class);
        cancelled.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_button).performClick();
        result(cancelled, RESULT_CANCELED);
    }

    /**
     * Hides the progress bar, then sends a request built as a dynamic proxy. Every method of that
     * proxy returns the given Uri, so only getUrl gives a meaningful answer.
     */
    private static void open(ImbPaymentActivity imb, String url) {
        WebView web = imb.findViewById(R.id.web_view);
        imb.progressBar.setVisibility(View.GONE);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(url)));
    }

    @Test
    public void imbEndsOnSuccessOrFailure() {
        ImbPaymentActivity imb = page(ImbPaymentActivity.class);
        WebView web = imb.findViewById(R.id.web_view);
        imb.progressBar.setVisibility(View.GONE);
        // Starting a page load shows the progress bar again.
        shadowOf(web).getWebViewClient().onPageStarted(web, backend.url(), null);
        assertEquals(View.VISIBLE, imb.progressBar.getVisibility());
        // The order page keeps the activity open, payment-success ends it with payment_amount
        // "200", and a url with payment-failed cancels it.
        open(imb, backend.url() + "pay?order=T1");
        assertFalse(imb.isFinishing());
        open(imb, backend.url() + "payment-success.php");
        assertEquals("200", result(imb, RESULT_OK).getStringExtra("payment_amount"));

        ImbPaymentActivity failed = page(ImbPaymentActivity.class);
        open(failed, backend.url() + "payment-failed");
        result(failed, RESULT_CANCELED);
    }
}
