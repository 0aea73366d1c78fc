/*
 * Robolectric tests for the screens shown before the dashboard: password sign-in, pin
 * verification, setting a new pin confirmed by OTP, registration, the notification permission
 * request and the update prompt. Each test fills the screen's inputs through press and clicks a
 * button. It then waits for the backend reply by watching toasts, stored preferences or the screen
 * finishing. Failures are provoked by replacing a backend route with one that throws, or by
 * pointing ApiConfig at an unreachable base URL. The checks then confirm that the progress view is
 * hidden again and, in one case, that no token was stored.
 */
package com.dorlelor.app;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.activityclass.NotificationPermissionActivity;
import com.dorlelor.app.activityclass.OTPActivity;
import com.dorlelor.app.activityclass.RegistrationActivity;
import com.dorlelor.app.activityclass.SPinActivity;
import com.dorlelor.app.activityclass.SignInActivity;
import com.dorlelor.app.activityclass.UpdateActivity;
import com.dorlelor.app.activityclass.VerifyingActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import utils.ApiConfig;
import utils.PaymentResponseRunnable;

public class EntryScreensTest extends ServerTestBase {

    /**
     * Fills only the inputs this screen has, in the fixed order mobile, password, pin, otp,
     * consuming inputs from the front. On a screen with mobile and pin fields, press(s, b, "900",
     * "1234") puts "900" in mobile and "1234" in pin. Passing fewer values than fields present
     * throws ArrayIndexOutOfBoundsException.
     */
    private static void press(Activity screen, int button, String... inputs) {
        int[] ids = {R.id.mobile_input, R.id.password_input, R.id.pin_input, R.id.otp_input};
        int next = 0;
        for (int id : ids) {
            EditText input = screen.findViewById(id);
            if (input != null) input.setText(inputs[next++]);
        }
        screen.findViewById(button).performClick();
    }

    /**
     * Compares only the most recent toast, so the expected message must be the last one shown when
     * the wait checks.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInWithPasswordStoresTheSessionAndAsksForAppInfo() {
        // backend.user sets up a backend record without signing in; the password lives in its
        // details map.
        Backend.User user = backend.user("9000000001");
        user.details.put("password", "secret");
        SignInActivity screen = Robolectric.setupActivity(SignInActivity.class);
        press(screen, R.id.submit_button, user.mobile, "secret");
        // marTxt is stored by the app-info request that follows a successful sign-in, so its
        // appearance marks the end of the whole flow before the token and flag are checked.
        waitFor(() -> AppPrefs.getString(context, "marTxt") != null);
        assertEquals(user.token, AppPrefs.getSignInToken(context));
        assertTrue(AppPrefs.get(context).getBoolean("signinSuccess", false));
        assertTrue(screen.isFinishing()); // the spinner stays until the dashboard replaces this screen
    }

    @Test
    public void signInShowsTheServersMessageOrSomethingWentWrong() {
        SignInActivity screen = Robolectric.setupActivity(SignInActivity.class);
        press(screen, R.id.submit_button, "9000000001", "guess");
        toast("Wrong mobile number or password");
        assertEquals(View.GONE, screen.progressView.getVisibility());
        // The same screen is reused after the first failure. A route that throws makes the reply
        // unusable, which yields the generic message instead of the server's.
        backend.route("getSignUp", r -> { throw new IllegalStateException(); });
        press(screen, R.id.submit_button, "9000000001", "guess");
        toast("Something went wrong");
        assertEquals(View.GONE, screen.progressView.getVisibility());
        // Neither failed attempt may leave a sign-in token behind.
        assertNull(AppPrefs.getSignInToken(context));
    }

    @Test
    public void verifyingOpensTheDashboardOrTheNewPinScreen() {
        Backend.User user = backend.user("9000000002");
        user.details.put("pin", "1234");
        // next and buttons are parallel: submit_button must lead to DashboardActivity and
        // new_pin_button to SPinActivity.
        List<Class<? extends Activity>> next = List.of(DashboardActivity.class, SPinActivity.class);
        int[] buttons = {R.id.submit_button, R.id.new_pin_button};
        for (int i = 0; i < 2; i++) {
            VerifyingActivity screen = Robolectric.setupActivity(VerifyingActivity.class);
            press(screen, buttons[i], user.mobile, "1234");
            waitFor(screen::isFinishing);
            // The flags must equal exactly NEW_TASK | CLEAR_TASK, which clears the entry screens
            // from the task; any extra flag fails the check.
            assertEquals(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, nextStarted(next.get(i)).getFlags());
            assertEquals(user.token, AppPrefs.getSignInToken(context));
            toast("Welcome " + user.name);
        }
        VerifyingActivity screen = Robolectric.setupActivity(VerifyingActivity.class);
        // With the wrong pin the screen stays open, shows the server's message and hides its
        // spinner.
        press(screen, R.id.new_pin_button, user.mobile, "9999");
        toast("Wrong mobile number or pin");
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, screen.progressView.getVisibility());
    }

    @Test
    public void freshInstallPinResetIsConfirmedByOtpAndEndsOnTheDashboard() {
        Backend.User user = backend.user("9000000003");
        user.details.put("pin", "1234");
        VerifyingActivity screen = Robolectric.setupActivity(VerifyingActivity.class);
        press(screen, R.id.new_pin_button, user.mobile, "1234");
        waitFor(screen::isFinishing);
        // SPinActivity is built from the exact intent VerifyingActivity started, so its extras
        // carry over.
        SPinActivity pin = Robolectric.buildActivity(SPinActivity.class, nextStarted(SPinActivity.class)).setup().get();
        waitFor(() -> pin.progressView.getVisibility() == View.GONE);
        assertEquals(backend.marquee, AppPrefs.getString(context, "marTxt"));
        press(pin, R.id.submit_button, "4321");
        Intent intent = waitForStarted(OTPActivity.class);
        // The OTP step is requested with request_type 400 and the user's mobile number in the
        // extras.
        assertEquals(400, intent.getIntExtra(pin.getString(R.string.request_type), 0));
        assertEquals(user.mobile, intent.getStringExtra(pin.getString(R.string.mobile_number)));

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
        // A wrong code first, then the code the backend recorded for this mobile. The pin becomes
        // 4321 only after the OTP is accepted.
        press(otp, R.id.submit_button, "0000");
        toast("Wrong OTP");
        assertEquals(View.GONE, otp.progressView.getVisibility());
        press(otp, R.id.submit_button, backend.otps.get(user.mobile));
        waitFor(otp::isFinishing);
        nextStarted(DashboardActivity.class);
        assertEquals(user.token, AppPrefs.getSignInToken(context));
        assertEquals("4321", user.details.get("pin"));
    }

    @Test
    public void newPinShowsSomethingWentWrongOrTryAgainLater() {
        signIn("9000000004");
        SPinActivity pin = Robolectric.setupActivity(SPinActivity.class);
        // A throwing route produces a server-side failure, shown as "Something went wrong".
        backend.route("setSecurityPin", r -> { throw new IllegalStateException(); });
        press(pin, R.id.submit_button, "4321");
        toast("Something went wrong");
        // localhost port 1 is used as an address where the request cannot connect. That
        // connection-level failure is reported with a different message from the server-side one.
        ApiConfig.setBaseUrl("http://localhost:1/");
        press(pin, R.id.submit_button, "4321");
        toast("Please try again later");
        assertEquals(View.GONE, pin.progressView.getVisibility());
    }

    @Test
    public void registrationShowsTheWhatsappNumberOrTheFailure() {
        RegistrationActivity screen = Robolectric.setupActivity(RegistrationActivity.class);
        // Registration fills the number and stores marTxt from the backend. It hides its progress
        // bar without starting any other screen.
        waitFor(() -> backend.whatsappNumber.equals(screen.whatsappText.getText().toString()));
        waitFor(() -> AppPrefs.getString(context, "marTxt") != null);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A second screen is created after the route is replaced, so its own load receives this
        // reply and reports failure.
        backend.route("whatsappget.php", r -> Backend.json("whatsapp_no", "1"));
        Robolectric.setupActivity(RegistrationActivity.class);
        toast("Failed to load number");
    }

    @Test
    public void notificationPermissionOpensSignIn() {
        NotificationPermissionActivity screen = Robolectric.setupActivity(NotificationPermissionActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Only POST_NOTIFICATIONS is requested. Feeding back a granted result directly opens
        // AuthActivity and finishes the screen.
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        nextStarted(AuthActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateButtonOpensTheUrl() {
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("url", "https://example.com/app.apk");
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        // The update button starts ACTION_VIEW with the url from its "url" extra as data.
        screen.findViewById(R.id.update_button).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app.apk", view.getDataString());
    }

    @Test
    public void signInListensForTheConnectionOnlyWhileShown() {
        // The receiver is registered while the screen is resumed and unregistered on pause.
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        assertTrue(listening());
        controller.pause();
        assertFalse(listening());
    }

    /**
     * Matches by identity against PaymentResponseRunnable.receiver, so an equal but different
     * receiver would not count.
     */
    private static boolean listening() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver == PaymentResponseRunnable.receiver);
    }
}
