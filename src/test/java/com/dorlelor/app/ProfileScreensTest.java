/*
 * Drives the profile, referral, how-to-play and notification screens under Robolectric against the
 * local Backend, checking both what the screen shows and what the server recorded. Most tests sign
 * in with signIn so the stored token matches the server, build the activity with setup, click,
 * then block in waitFor or waitForToast until the reply has been handled on the main looper.
 * Failure paths come from rerouting an endpoint with backend.route, pointing ApiConfig at a port
 * nobody listens on, or storing a token the server does not know, which the screens must treat as
 * a signed-out session.
 */
package com.dorlelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.HowtoplayActivity;
import com.dorlelor.app.activityclass.NotificationActivity;
import com.dorlelor.app.activityclass.ReferralActivity;
import com.dorlelor.app.activityclass.UserInfoActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Semaphore;

import backend.Backend;
import utils.ApiConfig;

public class ProfileScreensTest extends ServerTestBase {

    /**
     * Resetting first means waitForToast can only return the toast caused by this click; without
     * it, a toast left over from an earlier step would satisfy the wait at once.
     */
    private static String press(View button) {
        ShadowToast.reset();
        button.performClick();
        return waitForToast();
    }

    /**
     * Switches the screen into edit mode before typing, since the inputs are disabled until then,
     * and leaves the update button unpressed so each caller chooses how to submit and what to
     * expect.
     */
    private UserInfoActivity editProfile(String name) {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.editButton.performClick();
        info.nameInput.setText(name);
        info.emailInput.setText("new@example.com");
        return info;
    }

    @Test
    public void profileIsEditedAndUpdatedOnTheServer() {
        Backend.User user = signIn("9876500011");
        AppPrefs.putString(context, "userName", user.name);
        // The stored email differs from the one typed later, so the later check on user.email
        // shows the server really received the new value.
        AppPrefs.putString(context, "ClientMail", "old@example.com");
        AppPrefs.putString(context, "phoneNumber", user.mobile);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals(user.name, info.nameInput.getText().toString());
        assertEquals("old@example.com", info.emailInput.getText().toString());
        assertEquals(user.mobile, info.<android.widget.TextView>findViewById(R.id.phoneInput).getText().toString());
        // Before editing the form is read-only: both inputs are disabled and the update button is
        // hidden.
        assertFalse(info.nameInput.isEnabled() || info.emailInput.isEnabled());
        assertEquals(View.GONE, info.updateButton.getVisibility());

        // Edit mode flips that state: inputs enabled, the edit button hidden and the update button
        // shown.
        info.editButton.performClick();
        assertTrue(info.nameInput.isEnabled() && info.emailInput.isEnabled());
        assertEquals(View.GONE, info.editButton.getVisibility());
        info.nameInput.setText("Ravi Kumar");
        info.emailInput.setText("ravi@example.com");
        // The checks after the toast read the Backend.User object itself, proving the server
        // record changed, then confirm the form went back to read-only with no progress bar left
        // showing.
        assertEquals("Profile updated", press(info.updateButton));
        assertEquals("Ravi Kumar", user.name);
        assertEquals("ravi@example.com", user.email);
        assertEquals(View.GONE, info.updateButton.getVisibility());
        assertEquals(View.VISIBLE, info.editButton.getVisibility());
        assertFalse(info.nameInput.isEnabled() || info.emailInput.isEnabled());
        assertEquals(View.GONE, info.progressBar.getVisibility());
    }

    @Test
    public void profileUpdateFailuresShowTheirMessageAndKeepTheForm() {
        Backend.User user = signIn("9876500012");
        // A name of a single space counts as missing; the form stays editable so the same button
        // can be pressed again below.
        UserInfoActivity info = editProfile(" ");
        assertEquals("Name is required", press(info.updateButton));
        assertEquals(View.VISIBLE, info.updateButton.getVisibility());
        assertTrue(info.nameInput.isEnabled());
        assertEquals(View.GONE, info.progressBar.getVisibility());

        // Making the handler throw produces the server's error reply; pressing works again only
        // because the previous failure kept the update button visible.
        backend.route("updateProfile", r -> { throw new IllegalStateException("down"); });
        assertEquals("Internal server error", press(info.updateButton));
        // Nothing is expected to listen on port 1, so the request fails before any reply and the
        // app falls back to its generic message.
        ApiConfig.setBaseUrl("http://localhost:1/");
        assertEquals("Something went wrong, try again", press(info.updateButton));
        assertEquals(View.GONE, info.progressBar.getVisibility());
        // None of the three failed attempts replaced the server-side name.
        assertEquals("User 0012", user.name);
    }

    @Test
    public void profileUpdateWithAnExpiredSessionSignsOut() {
        signIn("9876500013");
        // signIn registered a valid token, but it is overwritten locally with one the server does
        // not know, so the update is refused and the screen must open sign-in, finish and clear
        // the stored token.
        AppPrefs.setSignInToken(context, "stale");
        UserInfoActivity info = editProfile("Ravi");
        info.updateButton.performClick();
        waitForStarted(AuthActivity.class);
        assertTrue(info.isFinishing());
        assertNull(AppPrefs.getSignInToken(context));
    }

    @Test
    public void referralCodeIsCopiedAndSharedOnWhatsapp() {
        Backend.User user = signIn("9876500014");
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        // The code arrives after the screen starts, so the test waits until the text shows the
        // server's code before pressing anything.
        waitFor(() -> "REF0014".equals(referral.codeText.getText().toString()));

        assertEquals("Referral code copied", press(referral.findViewById(R.id.copyButton)));
        // Robolectric keeps a working clipboard, so the copied text can be read back directly.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("REF0014", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Sharing starts an ACTION_VIEW intent for a wa.me link whose text query parameter carries
        // the whole message.
        referral.findViewById(R.id.shareButton).performClick();
        Uri share = viewed();
        assertEquals("wa.me", share.getHost());
        String text = share.getQueryParameter("text");
        // The message itself is the failure text, so a mismatch shows what was actually built:
        // name, code, the web URL from ApiConfig and the reward line.
        assertTrue(text, text.contains(user.name + " app share karo") && text.contains("Referral Code: REF0014")
                && text.contains("Download App: " + ApiConfig.getWebUrl()) && text.contains("Earn 5% on every deposit"));
        assertEquals("Referral Status Clicked", press(referral.findViewById(R.id.statusButton)));
    }

    @Test
    public void referralSignsOutOnCode505() {
        // Without signIn the stored token is unknown to the server, so the screen's first fetch
        // signs out on its own, with no click needed.
        AppPrefs.setSignInToken(context, "expired");
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        waitFor(referral::isFinishing);
        waitForStarted(AuthActivity.class);
        assertNull(AppPrefs.getSignInToken(context));
    }

    /** The address of the next screen started with ACTION_VIEW. */
    private static Uri viewed() {
        // getNextStartedActivity removes the intent from Robolectric's queue, so successive calls
        // see successive launches.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void howToPlayButtonsOpenTheirFetchedLinks() {
        HowtoplayActivity howto = Robolectric.buildActivity(HowtoplayActivity.class).setup().get();
        // A non-empty withdraw link is taken as the sign that the fetch finished and the links are
        // stored.
        waitFor(() -> !howto.withdrawUrl.isEmpty());
        String[] buttons = {"play", "deposit", "withdraw"};
        // Ids and path names are paired by index, so button i must open backend.url() + "guide/" +
        // buttons[i]; the deposit button, for example, must open the server URL followed by
        // guide/deposit.
        for (int i = 0; i < 3; i++) {
            howto.findViewById(new int[] {R.id.playButton, R.id.depositButton, R.id.withdrawButton}[i]).performClick();
            assertEquals(backend.url() + "guide/" + buttons[i], viewed().toString());
        }
    }

    @Test
    public void howToPlayFetchFailureShowsItsMessageAndLeavesNoLink() {
        // A failed status reply shows its message; afterwards the buttons hold no link, so a press
        // only toasts and starts nothing.
        backend.route("account_urls.php", r -> Backend.json("status", "failed", "message", "Guides are not ready"));
        HowtoplayActivity howto = Robolectric.buildActivity(HowtoplayActivity.class).setup().get();
        assertEquals("Guides are not ready", waitForToast());
        assertEquals("No link is set", press(howto.findViewById(R.id.playButton)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void notificationsAreListedOrTheFailureIsShown() throws Exception {
        // The original handler is kept so the gated route can still give the normal reply once
        // released.
        Backend.Route notifications = backend.routes.get("notification.php");
        Semaphore gate = new Semaphore(0);
        // The semaphore starts with no permits, so the reply is held back until the activity and
        // its list view exist.
        backend.route("notification.php", r -> {
            gate.acquireUninterruptibly();
            return notifications.answer(r);
        });
        NotificationActivity notes = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView list = notes.findViewById(R.id.notificationList);
        gate.release();
        // The loop sleeps without running the looper and ends once a task is queued on it or ten
        // seconds pass, so the reply is ready but not yet delivered when checked below.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        assertEquals(0, notes.messages.size()); // the loaded list reaches the adapter on the main thread only
        // waitFor runs the main looper, which delivers the list; the reply holds two entries, the
        // first equal to backend.marquee.
        waitFor(() -> list.getCount() == 2);
        assertEquals(backend.marquee, list.getItemAtPosition(0));

        // A reply that is not a list makes loading fail; opening a new screen is enough to trigger
        // the request and its failure toast.
        backend.route("notification.php", r -> "not a list");
        Robolectric.buildActivity(NotificationActivity.class).setup();
        assertEquals("Failed to load notifications", waitForToast());
    }
}
