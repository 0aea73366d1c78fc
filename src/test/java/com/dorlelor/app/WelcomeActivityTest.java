/*
 * Tests the launch screen's routing: it applies or stores a language, starts YourService, asks the
 * server for the app version, then hands over to sign-in, the notification permission screen, the
 * dashboard or the update screen. Routing is read from Robolectric's started-activity queue, with
 * waitForStarted advancing the main looper's clock so delayed hand-offs run.
 */
package com.dorlelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.activityclass.NotificationPermissionActivity;
import com.dorlelor.app.activityclass.UpdateActivity;
import com.dorlelor.app.activityclass.WelcomeActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import utils.ApiConfig;

public class WelcomeActivityTest extends ServerTestBase {

    /**
     * Mirrors a normal start but stops after create when create already finished the activity, as
     * for a signed-in user.
     */
    private WelcomeActivity launch() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).create();
        if (!controller.get().isFinishing()) controller.start().resume();
        return controller.get();
    }

    @Test
    public void firstLaunchStoresEnglishAndOpensSignInAfterTheVersionCheck() {
        // With notification permission granted the flow goes to sign-in; the tests below lack it
        // and reach the permission screen instead.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WelcomeActivity welcome = launch();
        // With no language stored, "en" is saved with a flag marking it set, and the process
        // default locale is switched too.
        assertEquals("en", AppPrefs.getString(welcome, "SelectedLanguage"));
        assertTrue(AppPrefs.get(welcome).getBoolean("IsLanguageSet", false));
        assertEquals("en", Locale.getDefault().getLanguage());
        waitForStarted(AuthActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void savedLanguageIsAppliedAndNotificationPermissionIsAskedFirst() {
        AppPrefs.putString(context, "SelectedLanguage", "hi");
        WelcomeActivity welcome = launch();
        // A stored language is applied to the activity's resource configuration.
        assertEquals("hi", welcome.getResources().getConfiguration().getLocales().get(0).getLanguage());
        waitForStarted(NotificationPermissionActivity.class);
    }

    @Test
    public void signedInUserGoesStraightToTheDashboard() {
        AppPrefs.setSignedIn(context, true);
        WelcomeActivity welcome = launch();
        // The signed-in flag routes during create, so no wait or version reply is needed.
        nextStarted(DashboardActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void forcedUpdateOpensTheUpdateScreen() {
        backend.latestVersion = "2.0";
        backend.forceUpdate = true;
        // A newer version with forceUpdate opens the update screen, passing the download address
        // in the "url" extra.
        WelcomeActivity welcome = launch();
        waitFor(welcome::isFinishing);
        assertEquals("https://example.com/app.apk", nextStarted(UpdateActivity.class).getStringExtra("url"));
    }

    @Test
    public void unreachableServerOrMalformedReplyStillMovesOn() {
        // A reply that is not JSON does not stop the flow, and neither does a refused connection
        // below; both still reach the permission screen.
        backend.route("app_version.php", r -> "not json");
        WelcomeActivity welcome = launch();
        waitForStarted(NotificationPermissionActivity.class);

        ApiConfig.setBaseUrl("http://localhost:1/");
        WelcomeActivity second = launch();
        waitForStarted(NotificationPermissionActivity.class);
        assertTrue(second.isFinishing());
    }

    @Test
    public void connectionBroadcastShowsAndHidesTheMessage() {
        WelcomeActivity welcome = launch();
        // Launch starts YourService, read from the activity's started-service queue.
        Intent started = shadowOf(welcome).getNextStartedService();
        assertEquals(YourService.class.getName(), started.getComponent().getClassName());
        // The broadcast is limited to the app's package; idling the main looper delivers it, and
        // offline makes the message visible.
        welcome.sendBroadcast(new Intent("checkingInternet").setPackage(welcome.getPackageName()).putExtra("online", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, welcome.messageText.getVisibility());
        // Running the service's start command is enough to hide the message again.
        Robolectric.buildService(YourService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, welcome.messageText.getVisibility());
    }
}
