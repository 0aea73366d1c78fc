/*
 * Robolectric tests of the OTP sign-in screen against the backend, driven by clicks and checked
 * through toasts. They cover the OTP request and its 30-second resend countdown, and sign-in that
 * saves the token and app details before opening the dashboard. They also cover input checks,
 * wrong or missing OTPs, an app-details answer that signs the user out, an unreachable server and
 * the links to the other screens.
 */
package com.dorlelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.activityclass.RegistrationActivity;
import com.dorlelor.app.activityclass.SignInActivity;
import com.dorlelor.app.activityclass.VerifyingActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import utils.ApiConfig;

public class AuthActivityTest extends ServerTestBase {
    private static final String MOBILE = "9876500001";

    private AuthActivity open() {
        return Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    /** Presses a button and returns the toast it leads to. */
    private static String press(View button) {
        // Toasts are cleared first so a message left from an earlier step cannot be taken for this
        // one.
        ShadowToast.reset();
        button.performClick();
        return waitForToast();
    }

    private AuthActivity otpSentTo(String mobile) {
        AuthActivity auth = open();
        auth.mobileInput.setText(mobile);
        auth.referralInput.setText("REF0001");
        // Tests that go past the first step start here, so a failed OTP request stops them at
        // once.
        assertEquals("OTP sent to " + mobile, press(auth.submitButton));
        return auth;
    }

    private String verify(AuthActivity auth, String otp) {
        auth.otpInput.setText(otp);
        return press(auth.submitButton);
    }

    @Test
    public void newUserSignsInWithTheOtpAndLandsOnTheDashboard() {
        AuthActivity auth = otpSentTo(MOBILE);
        assertTrue(auth.otpSent);
        assertEquals(MOBILE, auth.mobileNumber);
        assertEquals(View.VISIBLE, auth.otpInput.getVisibility());
        assertEquals(View.GONE, auth.progressBar.getVisibility());
        // After sending, the resend button is dimmed to half alpha and disabled with a 30s
        // countdown; idling the main looper 31 seconds takes it past the end and re-enables it.
        assertEquals("Resend OTP in 30s", auth.resendButton.getText().toString());
        assertEquals(0.5f, auth.resendButton.getAlpha(), 0f);
        assertFalse(auth.resendButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Resend OTP", auth.resendButton.getText().toString());
        assertTrue(auth.resendButton.isEnabled());

        // The backend keeps the OTP it issued for each number, so the test can type the right one.
        auth.otpInput.setText(backend.otps.get(MOBILE));
        auth.submitButton.performClick();
        Intent dashboard = waitForStarted(DashboardActivity.class);
        // The dashboard opens as a new task over a cleared one, and the token and app details from
        // the backend are saved in preferences.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard.getFlags());
        assertTrue(auth.isFinishing());
        assertEquals(backend.users.get(MOBILE).token, AppPrefs.getSignInToken(context));
        assertTrue(AppPrefs.get(context).getBoolean("signinSuccess", false));
        assertEquals(backend.marquee, AppPrefs.getString(context, "marTxt"));
        assertEquals("+91" + backend.whatsappNumber, AppPrefs.getString(context, "phoneNumber1"));
        assertEquals(backend.url() + "posters/1.png", AppPrefs.getString(context, "posterImages1"));
    }

    @Test
    public void invalidInputIsRefusedWithAMessage() {
        AuthActivity auth = open();
        assertEquals(View.GONE, auth.otpInput.getVisibility());
        assertEquals(View.GONE, auth.resendButton.getVisibility());
        // Empty and short numbers are refused locally, so no OTP is issued.
        assertEquals("Please enter mobile number", press(auth.submitButton));
        auth.mobileInput.setText("12345");
        assertEquals("Enter valid 10 digit mobile number", press(auth.submitButton));
        assertTrue(backend.otps.isEmpty());

        auth = otpSentTo(MOBILE);
        // A two-digit OTP is refused before the server is asked.
        assertEquals("Enter valid OTP", verify(auth, "12"));
        assertEquals(View.GONE, auth.progressBar.getVisibility());
    }

    @Test
    public void wrongOtpShowsTheServerMessageAndLetsTheUserTryAgain() {
        AuthActivity auth = otpSentTo(MOBILE);
        // Picks a code that is sure to differ from the issued one.
        String wrong = backend.otps.get(MOBILE).equals("1111") ? "2222" : "1111";
        assertEquals("Invalid OTP", verify(auth, wrong));
        // The server's message is shown and the screen is left ready for another try, with no
        // token saved.
        assertTrue(auth.submitButton.isEnabled());
        assertEquals(View.GONE, auth.progressBar.getVisibility());
        assertNull(AppPrefs.getSignInToken(context));
        assertFalse(auth.isFinishing());
    }

    @Test
    public void resendIssuesANewOtpForTheKeptNumberAndRestartsTheCountdown() {
        // A fresh screen has no number kept, so resend is refused.
        assertEquals("Mobile number not found", press(open().resendButton));

        AuthActivity auth = otpSentTo(MOBILE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Resend uses the number the OTP went to, not whatever the input holds now.
        auth.mobileInput.setText("9999999999");
        assertEquals("OTP sent to " + MOBILE, press(auth.resendButton));
        assertEquals("Resend OTP in 30s", auth.resendButton.getText().toString());
        assertFalse(auth.resendButton.isEnabled());
        assertEquals(View.GONE, auth.progressBar.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // With the backend's OTP record cleared, resend shows the refusal and the button becomes
        // usable again.
        backend.otps.clear();
        assertEquals("No OTP was requested for this number", press(auth.resendButton));
        assertTrue(auth.resendButton.isEnabled());
        assertEquals(View.GONE, auth.progressBar.getVisibility());
    }

    @Test
    public void appDetailsAnswerDecidesBetweenDashboardAndSigningOut() {
        // An app-details answer that says signed out sends the user back to this screen and clears
        // the token and the signed-in flag.
        backend.route("getAppInfo", r -> Backend.signedOut());
        AuthActivity auth = otpSentTo(MOBILE);
        auth.otpInput.setText(backend.otps.get(MOBILE));
        auth.submitButton.performClick();
        waitForStarted(AuthActivity.class);
        assertTrue(auth.isFinishing());
        assertNull(AppPrefs.getSignInToken(context));
        assertFalse(AppPrefs.get(context).getBoolean("signinSuccess", true));

        // A failing app-details request still lands on the dashboard, only without saving the
        // marquee text.
        backend.route("getAppInfo", r -> { throw new IllegalStateException("down"); });
        auth = otpSentTo(MOBILE);
        auth.otpInput.setText(backend.otps.get(MOBILE));
        auth.submitButton.performClick();
        waitForStarted(DashboardActivity.class);
        assertTrue(auth.isFinishing());
        assertNull(AppPrefs.getString(context, "marTxt"));
    }

    @Test
    public void unreachableServerShowsFailureAndLeavesTheButtonsUsable() {
        AuthActivity auth = otpSentTo(MOBILE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // With the server unreachable, each request shows its own failure message and leaves its
        // button enabled and the spinner hidden.
        ApiConfig.setBaseUrl("http://localhost:1/");
        assertEquals("API Failure", verify(auth, "1234"));
        assertTrue(auth.submitButton.isEnabled());
        assertEquals("Could not resend the OTP, try again", press(auth.resendButton));
        assertTrue(auth.resendButton.isEnabled());
        assertEquals(View.GONE, auth.progressBar.getVisibility());

        // A fresh screen shows the same kind of failure on the first OTP request, and otpSent
        // stays false.
        AuthActivity fresh = open();
        fresh.mobileInput.setText(MOBILE);
        assertEquals("Could not send the OTP, try again", press(fresh.submitButton));
        assertTrue(fresh.submitButton.isEnabled());
        assertFalse(fresh.otpSent);
        assertEquals(View.GONE, fresh.progressBar.getVisibility());
    }

    @Test
    public void linksOpenTheOtherWaysIn() {
        AuthActivity auth = open();
        // The three links each start their own screen.
        auth.findViewById(R.id.passwordSignInButton).performClick();
        nextStarted(SignInActivity.class);
        auth.findViewById(R.id.pinSignInButton).performClick();
        nextStarted(VerifyingActivity.class);
        auth.findViewById(R.id.registerButton).performClick();
        nextStarted(RegistrationActivity.class);
    }
}
