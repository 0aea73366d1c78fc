/*
 * Tests HomeFragment hosted alone in a plain FragmentActivity. It is filled from preferences
 * (marquee, phone number, poster urls, support link) and from backend routes (today's results, top
 * winners, the referral title, contact links). Tests seed backend users and preferences before
 * open, then wait for the asynchronous loads. They check child views, auto-scrolling, poster
 * paging, and the intents that clicks start, taken from the application's started-activity queue.
 */
package com.dorlelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorlelor.app.activityclass.AddCoinActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.activityclass.DisawarActivity;
import com.dorlelor.app.activityclass.GameValuesActivity;
import com.dorlelor.app.activityclass.NewPassActivity;
import com.dorlelor.app.activityclass.WebSiteActivity;
import com.dorlelor.app.activityclass.WithdrawNewActivity;
import com.dorlelor.app.adapterclass.NonSwipeableViewPager;
import com.dorlelor.app.shareprefclass.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Semaphore;

import app.adapters.PosterAdapter;
import app.fragments.HomeFragment;
import app.fragments.LinkClickListener;
import backend.Backend;

public class HomeFragmentTest extends ServerTestBase {

    private HomeFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    /**
     * Returns the next queued start, or null when none is waiting.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text a share chooser carries. */
    private static String shared() {
        // A share chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void pageIsFilledFromTheServer() {
        signIn("9000003210");
        for (int i = 0; i < 4; i++) { // Game0 won last, Game3 won most
            // Winner i has points 100*i and a date i seconds in the past, so Game3 holds 300
            // points and Game0 is the most recent.
            backend.user("900000111" + i).wins.add(Backend.map("game_name", "Game" + i, "number", "1" + i, "points", "" + 100 * i,
                    "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1000 * i))));
        }
        AppPrefs.putString(context, "marTxt", "Hello all");
        AppPrefs.putString(context, "whtappNumber", "+919876543210");
        Backend.Route winners = backend.routes.get("top_winners.php");
        // Starts with zero permits, so the wrapped route blocks its server thread until release
        // and then answers as the original route would.
        Semaphore gate = new Semaphore(0);
        backend.route("top_winners.php", r -> {
            gate.acquireUninterruptibly();
            return winners.answer(r);
        });
        HomeFragment home = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page is drawn before the winners come
        gate.release();
        assertEquals("Hello all", home.marqueeText.getText().toString());
        // The stored "+919876543210" is shown with a space after the country code.
        assertEquals("+91 9876543210", home.phoneText.getText().toString());

        // Eight children for four winners: each list holds its entries twice, which is why the
        // loop indexes with i % 4.
        waitFor(() -> home.sectionTwoLayout.getChildCount() == 8 && home.postContainer.getChildCount() == 8);
        for (int i = 0; i < 8; i++) {
            // Results follow recency, Game0 first.
            assertEquals("Game" + i % 4 + " (1" + i % 4 + ")", ((TextView) home.sectionTwoLayout.getChildAt(i)).getText().toString());
            TextView name = (TextView) ((ViewGroup) home.postContainer.getChildAt(i)).getChildAt(1);
            // Names follow points, highest first: i = 0 expects "User 1113" (300 points) and i = 4
            // repeats it.
            assertEquals("User 111" + (3 - i % 4), name.getText().toString());
        }
        // Once results arrive, the placeholder section is hidden.
        assertEquals(View.GONE, home.sectionOneLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds of looper time must move both horizontal strips.
        assertTrue(home.posterScroll.getScrollX() > 0 && home.bannerScroll.getScrollX() > 0);

        waitFor(() -> home.titleView.getText().toString().startsWith("User 3210"));
        // The title joins the user's name, referral code and commission, and the row's share text
        // carries the code.
        assertEquals("User 3210 | Referral Code: REF3210 (5% Commission)", home.titleView.getText().toString());
        home.rowLayout.performClick();
        assertTrue(shared().contains("REF3210"));
    }

    /** The image of the poster laid out at page i. */
    private static Drawable poster(HomeFragment home, int i) {
        // ViewPager lays out page i with its left edge at i times its width. This returns that
        // page's image, or null if the page is not laid out yet.
        for (int c = 0; c < home.posterPager.getChildCount(); c++) {
            View page = home.posterPager.getChildAt(c);
            if (page.getLeft() == i * home.posterPager.getWidth()) return ((ImageView) page).getDrawable();
        }
        return null;
    }

    @Test
    public void postersAdvanceAndWrapAndAFailedOneShowsThePlaceholder() {
        AppPrefs.putString(context, "posterImages1", backend.url() + "posters/9.png");
        AppPrefs.putString(context, "posterImages2", backend.url() + "posters/1.png");
        HomeFragment home = open();
        waitFor(() -> home.posterPager.getWidth() > 0 && poster(home, 0) != null && poster(home, 1) != null);
        // The url for page 0 ends in a GradientDrawable placeholder and the url for page 1 in a
        // loaded bitmap.
        assertTrue(poster(home, 0) instanceof GradientDrawable);
        assertTrue(poster(home, 1) instanceof BitmapDrawable);
        // Waiting for pages 1, 2 and then 0 in turn shows the automatic advance wrapping from the
        // last page back to the first.
        for (int page : new int[]{1, 2, 0}) waitFor(() -> home.posterPager.getCurrentItem() == page);

        home.getParentFragmentManager().beginTransaction().remove(home).commitNow(); // the posters stop with the page
        // Waits 100 ms so that any step already under way can land before the page is sampled. It
        // then checks that no advance happens in the next 2.5 seconds.
        long quiet = System.currentTimeMillis() + 100;
        waitFor(() -> System.currentTimeMillis() > quiet);
        int shown = home.posterPager.getCurrentItem();
        long later = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(shown, home.posterPager.getCurrentItem());
    }

    @Test
    public void failedResultsHideThePlaceholder() {
        // Three bad replies: a failed status, a success with empty data, and text that is not
        // JSON. Each must hide the placeholder and add no result rows.
        for (String reply : new String[]{"{\"status\":\"failed\"}", "{\"status\":\"success\",\"data\":[]}", "oops"}) {
            backend.route("today_results.php", r -> reply);
            HomeFragment home = open();
            // The placeholder is visible right after open, before the reply arrives.
            assertEquals(View.VISIBLE, home.sectionOneLayout.getVisibility());
            waitFor(() -> home.sectionOneLayout.getVisibility() == View.GONE);
            assertEquals(0, home.sectionTwoLayout.getChildCount());
        }
    }

    @Test
    public void flagsShowAndHideTheSections() {
        HomeFragment home = open();
        // Defaults before any flag is set. confiView is static and re-reads developerMode and
        // liveUser when called.
        assertEquals(View.VISIBLE, HomeFragment.developerOptionsLayout.getVisibility());
        assertEquals(View.GONE, HomeFragment.thirdActionLayout.getVisibility());
        AppPrefs.putBoolean(context, "developerMode", true);
        AppPrefs.putBoolean(context, "liveUser", true);
        HomeFragment.confiView();
        assertEquals(View.GONE, HomeFragment.developerOptionsLayout.getVisibility());
        assertEquals(View.VISIBLE, HomeFragment.thirdActionLayout.getVisibility());
        assertEquals(View.VISIBLE, HomeFragment.liveUserCard.getVisibility());
    }

    @Test
    public void buttonsOpenTheirTargets() {
        HomeFragment home = open();
        // Each pair is a clickable view and the activity it must open; the second action and
        // withdrawRelative both lead to WithdrawNewActivity.
        Object[][] targets = {{home.firstActionLayout, AddCoinActivity.class}, {home.secondActionLayout, WithdrawNewActivity.class},
                {home.thirdActionLayout, DisawarActivity.class}, {home.withdrawRelative, WithdrawNewActivity.class},
                {home.tileOneLayout, NewPassActivity.class}, {home.tileTwoLayout, GameValuesActivity.class},
                {home.supportView, WebSiteActivity.class}};
        for (Object[] target : targets) {
            ((View) target[0]).performClick();
            nextStarted((Class) target[1]);
        }
        home.supportRelative.performClick(); // no link stored yet: nothing opens
        assertEquals(null, started());
        // The support link is read from the phoneNumber2 preference at click time.
        AppPrefs.putString(context, "phoneNumber2", "https://t.me/stored");
        home.supportRelative.performClick();
        assertEquals("https://t.me/stored", started().getDataString());
        home.shareView.performClick();
        assertTrue(shared().contains(context.getString(R.string.app_name)));

        // The contact cards get their LinkClickListener only after the backend reply, so the test
        // waits for it before clicking.
        waitFor(() -> shadowOf(home.phoneCard).getOnClickListener() instanceof LinkClickListener);
        home.whatsappCard.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=9876543210&text=Hello%20Sir", started().getDataString());
        home.phoneCard.performClick();
        assertEquals(backend.telegramLink, started().getDataString());

        // A standalone pager with a three-page adapter stands in for the static dashboard pager.
        // This lets the live-user card switch it to page 1 without a dashboard.
        DashboardActivity.viewPager = new NonSwipeableViewPager(context, null);
        DashboardActivity.viewPager.setAdapter(new PosterAdapter(context, new String[3]));
        home.liveUserCard.performClick();
        assertEquals(1, DashboardActivity.viewPager.getCurrentItem());
    }
}
