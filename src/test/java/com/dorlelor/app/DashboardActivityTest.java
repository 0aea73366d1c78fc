/*
 * Robolectric tests that drive DashboardActivity against the local test backend from
 * ServerTestBase. Each test signs a user in or stores a token, then starts the dashboard on a
 * chosen tab through open. It waits for the asynchronous status load to settle before checking
 * views, stored preferences and the next started activity. Backend routes are replaced partway
 * through so that the next pull-to-refresh returns different data. Several checks read static
 * fields such as DashboardActivity.viewPager and HomeFragment.liveUserCard, not references the
 * test holds itself.
 */
package com.dorlelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.activityclass.HistoryDashboardActivity;
import com.dorlelor.app.activityclass.HowtoplayActivity;
import com.dorlelor.app.activityclass.NotificationActivity;
import com.dorlelor.app.activityclass.ReferralActivity;
import com.dorlelor.app.activityclass.TCoinActivity;
import com.dorlelor.app.activityclass.UpdateActivity;
import com.dorlelor.app.activityclass.UserHelpActivity;
import com.dorlelor.app.activityclass.UserInfoActivity;
import com.dorlelor.app.activityclass.WebViewActivity;
import com.dorlelor.app.activityclass.WonHistoryActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.fragments.GameListFragment;
import app.fragments.HomeFragment;
import app.fragments.WalletFragment;
import backend.Backend;
import utils.ApiConfig;

public class DashboardActivityTest extends ServerTestBase {
    /**
     * Kept so a later step can deliver a new intent to the same running activity instead of
     * building another one.
     */
    private ActivityController<DashboardActivity> controller;

    /**
     * Builds the dashboard with the requested tab in the "open_tab" extra and runs it through
     * setup, the full create-to-resume lifecycle, before returning it.
     */
    private DashboardActivity open(int tab) {
        Intent intent = new Intent(context, DashboardActivity.class).putExtra("open_tab", tab);
        controller = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        return controller.get();
    }

    /** Pulls the layout down as a finger would: its refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException. If no listener was set, the cast yields
        // null and onRefresh throws NullPointerException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void opensOnTheAskedPageWithTheUsersPointsNameAndLimits() throws Exception {
        // signIn hands back the backend's record for this user, so changing points and name before
        // open makes the first status reply carry 750 and Asha.
        Backend.User user = signIn("9876501234");
        user.points = 750;
        user.name = "Asha";
        DashboardActivity dashboard = open(2);
        // Checked before any wait, so the open_tab extra must already be applied by the time setup
        // returns.
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());
        // Both overlays must be hidden. The live-user test below shows that the loading view stays
        // up for a user who is not live.
        waitFor(() -> dashboard.loadingView.getVisibility() == View.GONE && dashboard.progressView.getVisibility() == View.GONE);
        assertEquals("750", dashboard.pointsText.getText().toString());
        assertEquals("750", dashboard.pointsMenuItem.getTitle().toString());
        assertEquals("750", dashboard.coinsMenuItem.getTitle().toString());
        // The expected greeting has two spaces after the comma; the assertion compares the exact
        // text.
        assertEquals("Hello,  Asha", HomeFragment.titleText.getText().toString());
        assertEquals(View.VISIBLE, HomeFragment.liveUserCard.getVisibility());
        assertEquals("Minimum withdrawal points are - 500", WalletFragment.minWithdrawText.getText().toString());
        assertEquals("9876501234", AppPrefs.getString(dashboard, "phoneNumber"));
        assertTrue(AppPrefs.get(dashboard).getBoolean("liveUser", false));
        assertEquals(GameListFragment.class, dashboard.getSupportFragmentManager().getFragments().get(1).getClass());

        // The bottom buttons move the pager: games to page 1, home to page 0.
        dashboard.findViewById(R.id.gamesButton).performClick();
        assertEquals(1, DashboardActivity.viewPager.getCurrentItem());
        dashboard.findViewById(R.id.homeButton).performClick();
        assertEquals(0, DashboardActivity.viewPager.getCurrentItem());
        // newIntent delivers to the already running activity instead of recreating it, so this
        // checks that a repeated open_tab also switches the page.
        controller.newIntent(new Intent(context, DashboardActivity.class).putExtra("open_tab", 2));
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());

        // Wraps the existing route. It forwards each request to the original answer and rewrites
        // the quoted "750" into "80.5", so the app receives a fractional points string; the
        // assertion below expects it shown as "80".
        Backend.Route status = backend.routes.get("user_status");
        backend.route("user_status", r -> status.answer(r).replace("\"750\"", "\"80.5\""));
        // Set to refreshing first so the wait below can see it go false, which happens after the
        // refresh finishes; otherwise waitFor could return at once.
        dashboard.swipeRefresh.setRefreshing(true);
        pull(dashboard.swipeRefresh);
        waitFor(() -> !dashboard.swipeRefresh.isRefreshing());
        assertEquals("80", dashboard.pointsText.getText().toString());
    }

    @Test
    public void forcedUpdateReplacesTheDashboard() {
        signIn("9876501234");
        // A newer version flagged as forced makes the dashboard finish itself and pass the
        // download url to UpdateActivity in the "url" extra.
        backend.latestVersion = "2.0";
        backend.forceUpdate = true;
        DashboardActivity dashboard = open(0);
        waitFor(dashboard::isFinishing);
        assertEquals("https://example.com/app.apk", nextStarted(UpdateActivity.class).getStringExtra("url"));
    }

    @Test
    public void userWhoIsNotLiveGetsTheWebPageUntilAPullFindsThemLive() throws Exception {
        Backend.User user = signIn("9876501234");
        // With live set to "false", the dashboard starts WebViewActivity but stays open, keeps its
        // loading view visible and hides the live-user card.
        user.details.put("live", "false");
        DashboardActivity dashboard = open(0);
        waitForStarted(WebViewActivity.class);
        waitFor(() -> dashboard.progressView.getVisibility() == View.GONE);
        assertFalse(dashboard.isFinishing());
        assertEquals(View.VISIBLE, dashboard.loadingView.getVisibility());
        assertEquals(View.GONE, HomeFragment.liveUserCard.getVisibility());

        // Flipping live and points on the backend record is enough for one pull to hide the
        // loading view and show the card, without restarting the activity.
        user.details.put("live", "true");
        user.points = 900;
        dashboard.swipeRefresh.setRefreshing(true);
        pull(dashboard.swipeRefresh);
        waitFor(() -> !dashboard.swipeRefresh.isRefreshing());
        assertEquals("900", dashboard.pointsText.getText().toString());
        assertEquals(View.GONE, dashboard.loadingView.getVisibility());
        assertEquals(View.VISIBLE, HomeFragment.liveUserCard.getVisibility());
    }

    @Test
    public void unknownTokenSignsOut() {
        // A token the backend does not know, with the signed-in flag set, so the dashboard tries
        // it on start.
        AppPrefs.setSignInToken(context, "expired");
        AppPrefs.setSignedIn(context, true);
        DashboardActivity dashboard = open(0);
        waitFor(() -> dashboard.isFinishing() && dashboard.progressView.getVisibility() == View.GONE);
        // Drains every queued start, since getNextStartedActivity returns null once empty.
        // Equality with a one-element set rules out any other screen being started, though
        // duplicates of AuthActivity would collapse.
        java.util.Set<String> started = new java.util.HashSet<>();
        for (Intent i; (i = shadowOf(dashboard).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
        assertEquals(java.util.Set.of(AuthActivity.class.getName()), started);
        // The default is true, so this passes only if sign-out actually wrote signinSuccess as
        // false; a missing key would fail.
        assertFalse(AppPrefs.get(dashboard).getBoolean("signinSuccess", true));
    }

    @Test
    public void backAsksFirstThenSignsOutOrLeaves() {
        signIn("9876501234");
        DashboardActivity dashboard = open(0);
        // The first back press only shows a confirmation dialog. Its negative button dismisses it
        // without finishing or starting anything.
        dashboard.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(dashboard.isFinishing());
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());

        // Without developerMode, confirming signs out: AuthActivity starts and signinSuccess is
        // written false.
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStarted(AuthActivity.class);
        assertFalse(AppPrefs.get(dashboard).getBoolean("signinSuccess", true));

        // With developerMode set, the same confirmation only finishes the dashboard.
        AppPrefs.putBoolean(dashboard, "developerMode", true);
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(dashboard::isFinishing);
    }

    @Test
    public void webPageReloadsOnPull() throws Exception {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled() && webView.getSettings().getDomStorageEnabled());
        assertEquals(View.GONE, page.toolbar.getVisibility());
        // A different page is loaded first, so the assertion shows that a pull reloads
        // ApiConfig.getWebUrl() rather than the current page.
        webView.loadUrl("about:elsewhere");
        WebViewActivity.swipeRefreshLayout.setRefreshing(true);
        pull(WebViewActivity.swipeRefreshLayout);
        assertEquals(ApiConfig.getWebUrl(), shadowOf(webView).getLastLoadedUrl());
        // No waitFor is used, so the indicator is cleared within the same onRefresh call.
        assertFalse(WebViewActivity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void menuOpensEachScreenAndShowsTransferOnlyWhileAllowed() throws Exception {
        Backend.User user = signIn("9876501234");
        // A transferPoint of "0" keeps the transfer item hidden. After it becomes "1", one pull
        // makes the item visible without reopening the screen.
        user.details.put("transferPoint", "0");
        DashboardActivity dashboard = open(0);
        waitFor(() -> dashboard.loadingView.getVisibility() == View.GONE);
        assertFalse(dashboard.transferMenuItem.isVisible());
        user.details.put("transferPoint", "1");
        // Not set to refreshing here, because the wait watches the menu item's visibility instead.
        pull(dashboard.swipeRefresh);
        waitFor(dashboard.transferMenuItem::isVisible);

        // items and screens are parallel, so index i clicks items[i] and expects screens.get(i).
        // Win history and bid history both open WonHistoryActivity and differ only by the
        // historyType extra.
        int[] items = {R.id.profileMenuItem, R.id.referralMenuItem, R.id.howToPlayMenuItem, R.id.notificationsMenuItem,
                R.id.helpMenuItem, R.id.winHistoryMenuItem, R.id.bidHistoryMenuItem, R.id.desawarHistoryMenuItem, R.id.transferMenuItem};
        List<Class<? extends Activity>> screens = List.of(UserInfoActivity.class, ReferralActivity.class, HowtoplayActivity.class,
                NotificationActivity.class, UserHelpActivity.class, WonHistoryActivity.class, WonHistoryActivity.class,
                HistoryDashboardActivity.class, TCoinActivity.class);
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem reports whether the activity handled the item, so each entry must be
            // handled as well as open its screen.
            assertTrue(shadowOf(dashboard).clickMenuItem(items[i]));
            Intent intent = nextStarted(screens.get(i));
            // Index 5 (win history) must carry historyType 100 and index 6 (bid history) 200; 0
            // would mean the extra is missing.
            if (i == 5 || i == 6) assertEquals(i == 5 ? 100 : 200, intent.getIntExtra(dashboard.getString(R.string.historyType), 0));
        }
    }
}
