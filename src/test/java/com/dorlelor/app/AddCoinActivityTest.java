/*
 * Robolectric tests of the add-money screen, each starting with the gateway pointed at the backend
 * and add limits of 100 to 50000. One test follows an order through the QR payment WebView to the
 * credited points. Others cover orders the gateway refuses, orders it cannot reach, out-of-limit
 * amounts, the presets, the payment radios and back.
 */
package com.dorlelor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import com.dorlelor.app.activityclass.*;
import com.dorlelor.app.shareprefclass.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import app.models.PaymentMethod;
import backend.Backend;
import backend.GatewayRoutes;
import utils.ApiConfig;

public class AddCoinActivityTest extends ServerTestBase {
    private AddCoinActivity add;

    @Before
    public void open() {
        // ApiConfig is static, so this is reset before each test; the refusal test points the
        // gateway at a failing address, which would otherwise carry into later tests.
        ApiConfig.setGatewayUrl(backend.url());
        AppPrefs.putString(context, "minAddamountPoints", "100");
        AppPrefs.putString(context, "maxAddamountPoints", "50000");
        add = Robolectric.buildActivity(AddCoinActivity.class).setup().get();
    }

    /**
     * Returns the latest toast right after the click, so it only catches messages shown
     * synchronously; server answers need waitForToast.
     */
    private String pay(String amount) {
        add.amountInput.setText(amount);
        add.addMoneyButton.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Where the WebView ends up from this page, loading each redirect as it would. */
    private static String follow(String url) throws Exception {
        String page = new Scanner(new URL(url).openStream()).useDelimiter("\\Z").next();
        // Reads the whole page and, while it holds a url= redirect, recurses on the target taken
        // up to the next quote, so the result is the first URL that no longer redirects.
        return page.contains("url=") ? follow(page.replaceAll("(?s).*url=([^\"]+).*", "$1")) : url;
    }

    @Test
    public void gatewayPageReturnsOnlyOncePaidAndTheResultIsShown() throws Exception {
        Backend.User user = backend.user("9000000001");
        AppPrefs.putString(context, "phoneNumber", user.mobile);
        pay("500");
        Intent page = waitForStarted(WebViewActivityqr.class);
        WebViewActivityqr qr = Robolectric.buildActivity(WebViewActivityqr.class, page).setup().get();
        WebView web = qr.webView;
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Before payment the final page only hides the spinner, and the screen must stay open.
        client.onPageFinished(web, follow(url));
        assertEquals(View.GONE, qr.progressBar.getVisibility());
        assertFalse(qr.isFinishing());

        // Once the order is paid, the same start URL ends somewhere else, and finishing on that
        // page returns the order id to the caller.
        GatewayRoutes.markPaid(backend, page.getStringExtra("order_id"));
        String paid = follow(url);
        client.onPageStarted(web, paid, null);
        assertEquals(View.VISIBLE, qr.progressBar.getVisibility());
        client.onPageFinished(web, paid);
        Intent result = shadowOf(qr).getResultIntent();
        assertEquals(page.getStringExtra("order_id"), result.getStringExtra("order_id"));
        // Handing that result back to the add screen shows the success toast and credits the 500
        // points.
        shadowOf(add).receiveResult(page, shadowOf(qr).getResultCode(), result);
        assertEquals("Payment of ₹500 successful", ShadowToast.getTextOfLatestToast());
        assertEquals(500, user.points);

        WebViewActivityqr back = Robolectric.buildActivity(WebViewActivityqr.class, page).setup().get();
        // Leaving a second payment page with back returns no data, which the add screen reports as
        // not completed.
        back.onBackPressed();
        shadowOf(add).receiveResult(page, shadowOf(back).getResultCode(), null);
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedFailedOrOutOfLimitsOrdersShowAMessage() {
        backend.route("create_order", r -> Backend.json("status", false, "msg", "Gateway busy"));
        pay("1000");
        assertEquals("Gateway busy", waitForToast());
        ShadowToast.reset();
        // With the gateway unreachable, the generic message is shown instead of a server one.
        ApiConfig.setGatewayUrl("http://localhost:1/");
        pay("1000");
        assertEquals("Something went wrong, try again", waitForToast());
        // Limit checks answer at once without any request, so pay's immediate toast already holds
        // them.
        assertEquals("Minimum amount is ₹100", pay("50"));
        assertEquals("Maximum amount is ₹50000", pay("60000"));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void presetsRadiosAndBack() {
        // Each preset button has the id add_ plus its amount and sets the button label to match.
        for (String amount : new String[]{"100", "300", "500", "1000", "2000", "5000", "10000", "20000"}) {
            add.findViewById(add.getResources().getIdentifier("add_" + amount, "id", add.getPackageName())).performClick();
            assertEquals("Add ₹" + amount, add.addMoneyButton.getText().toString());
        }
        add.amountInput.setText("");
        assertEquals("Add Money", add.addMoneyButton.getText().toString());

        RadioGroup group = add.findViewById(R.id.payment_method_group);
        // The three radios map to the first three PaymentMethod constants in declaration order,
        // and clearing the group falls back to ALL.
        int[] radios = {R.id.rb_gpay, R.id.rb_phonepay, R.id.rb_paytm};
        for (int i = 0; i < radios.length; i++) {
            group.check(radios[i]);
            assertEquals(PaymentMethod.values()[i], add.paymentMethod);
        }
        group.clearCheck();
        assertEquals(PaymentMethod.ALL, add.paymentMethod);

        add.findViewById(R.id.back_button).performClick();
        // Back reopens the dashboard on tab 2 and closes this screen.
        assertEquals(2, nextStarted(DashboardActivity.class).getIntExtra("open_tab", 0));
        assertTrue(add.isFinishing());
    }
}
