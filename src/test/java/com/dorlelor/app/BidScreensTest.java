/*
 * Robolectric tests of the bid screens. The first group drives the paged DishawarappActivity: a
 * number grid whose total counts only amounts inside the preference limits, entry and history
 * pages that add and remove bids, and a countdown to the close time. The rest open the proceed
 * screens against the backend and check the points left, the recorded bids, the session rule per
 * game type, an expired session, and the grid and entry bids handed from the Desawar flow to
 * DesawarBPActivity.
 */
package com.dorlelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DesawarBPActivity;
import com.dorlelor.app.activityclass.DisawarActivity;
import com.dorlelor.app.activityclass.DishawarappActivity;
import com.dorlelor.app.activityclass.PlayingActivity;
import com.dorlelor.app.activityclass.SLBPActivity;
import com.dorlelor.app.responseclass.DataGames;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.fragments.BidEntryFragment;
import app.fragments.BidHistoryFragment;
import app.fragments.GameListFragment;
import app.fragments.NumberGridFragment;
import backend.Backend;

public class BidScreensTest extends ServerTestBase {

    /**
     * Builds the paged screen with the given close time in milliseconds; 0 is passed where the
     * countdown is not checked.
     */
    private DishawarappActivity pages(long closeTime) {
        Intent intent = new Intent(context, DishawarappActivity.class).putExtra("close_time", closeTime);
        return Robolectric.buildActivity(DishawarappActivity.class, intent).setup().get();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    @Test
    public void gridTotalCountsOnlyAmountsWithinTheLimits() {
        // Limits of 10 to 500 apply to each amount.
        AppPrefs.putString(context, "minoffersumAmount", "10");
        AppPrefs.putString(context, "maxoffersumAmount", "500");
        NumberGridFragment grid = (NumberGridFragment) pages(0).pages[0];
        // The grid has 100 rows with two-digit labels but 120 input fields, so field indices run
        // past 99.
        assertEquals(100, grid.hundredsContainer.getChildCount());
        assertEquals(120, grid.inputFields.size());
        assertEquals("07", ((TextView) ((LinearLayout) grid.hundredsContainer.getChildAt(7)).getChildAt(0)).getText());
        type((EditText) grid.inputFields.get(0), "5");
        type((EditText) grid.inputFields.get(45), "10");
        type((EditText) grid.inputFields.get(100), "600");
        type((EditText) grid.inputFields.get(119), "500");
        // Worked total: 5 is below 10 and 600 is above 500, so only 10 + 500 = 510 counts;
        // clearing field 119 then leaves 10.
        assertEquals("₹510", DishawarappActivity.totalView.getText().toString());
        type((EditText) grid.inputFields.get(119), "");
        assertEquals("₹10", DishawarappActivity.totalView.getText().toString());
    }

    @Test
    public void addAndRemoveBidsKeepTheTotal() {
        DishawarappActivity activity = pages(0);
        // Clicking the view tagged 1 shows page 1 and hides page 0.
        activity.findViewById(android.R.id.content).findViewWithTag("1").performClick();
        assertTrue(activity.pages[1].isVisible());
        assertFalse(activity.pages[0].isVisible());
        BidEntryFragment entry = (BidEntryFragment) activity.pages[1];
        type(entry.numberInput, "25");
        type(entry.pointsInput, "40");
        entry.getView().findViewById(R.id.addBidBtn).performClick();
        entry.closeRadio.setChecked(true);
        type(entry.numberInput, "07");
        type(entry.pointsInput, "60");
        entry.getView().findViewById(R.id.addBidBtn).performClick();
        // Bids of 40 and 60 make 100, and the one added with the close radio checked carries the
        // Close session.
        assertEquals("₹100", DishawarappActivity.totalView.getText().toString());
        assertEquals(2, entry.bidListLayout.getChildCount());
        assertEquals("Close", entry.bids.get(1).getSession());

        // An empty number is refused with a toast and the list stays at two.
        type(entry.numberInput, "");
        entry.getView().findViewById(R.id.addBidBtn).performClick();
        assertEquals("Enter a valid number and points", ShadowToast.getTextOfLatestToast());
        assertEquals(2, entry.bids.size());

        ((LinearLayout) entry.bidListLayout.getChildAt(0)).getChildAt(2).performClick();
        // The third child of a row removes that bid, leaving the 07 bid and a total of 60.
        assertEquals(1, entry.bidListLayout.getChildCount());
        assertEquals("07", entry.bids.get(0).getBid_number());
        assertEquals("₹60", DishawarappActivity.totalView.getText().toString());
    }

    @Test
    public void submitAddsToItsOwnListAndTotal() {
        DishawarappActivity activity = pages(0);
        activity.findViewById(android.R.id.content).findViewWithTag("2").performClick();
        BidHistoryFragment list = (BidHistoryFragment) activity.pages[2];
        type(list.digitsInput, "123");
        type(list.amountInput, "50");
        list.submitButton.performClick();
        // The history page keeps its own list, and its first bid of 50 sets the total.
        assertEquals(1, list.listLayout.getChildCount());
        assertEquals("₹50", DishawarappActivity.totalView.getText().toString());
        // A non-numeric amount is refused and the list keeps one bid.
        type(list.amountInput, "abc");
        list.submitButton.performClick();
        assertEquals("Enter a valid number and points", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.bids.size());
    }

    @Test
    public void timeLeftCountsDownToTheCloseTime() {
        // The screen reads the wall clock itself; a slow start may cost it a few seconds.
        DishawarappActivity activity = pages(System.currentTimeMillis() + 3725999L);
        // 3725999 ms is 1 h 2 min 5.999 s, so a prompt start shows 01:02:05, and seconds from 00
        // to 05 are accepted.
        assertTrue(activity.timeLeftText.getText().toString().matches("Time Left: 01:02:0[0-5]"));
        assertEquals(activity.timeLeftText.getText(), activity.timeLeftTextBottom.getText());
        // Two hours later the close time has passed, and both labels stop at zero rather than
        // going negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals("Time Left: 00:00:00", activity.timeLeftText.getText().toString());
        assertEquals("Time Left: 00:00:00", activity.timeLeftTextBottom.getText().toString());
    }

    /**
     * Opens a proceed screen for the game named Gali with the given game type.
     */
    private <T extends Activity> T open(Class<T> type, int gameType) {
        Intent intent = new Intent(context, type).putExtra("game_name", "Gali").putExtra("gameType", gameType);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Enters number 42 and the given points, presses proceed and waits for the server's toast.
     */
    private String proceed(Activity screen, String points) {
        ShadowToast.reset();
        type(screen.findViewById(R.id.numberInput), "42");
        type(screen.findViewById(R.id.pointsInput), points);
        screen.findViewById(R.id.proceedButton).performClick();
        return waitForToast();
    }

    @Test
    public void eachProceedSendsItsBid() {
        Backend.User user = signIn("9000000001");
        user.points = 100;
        // Starting from 100 points, bids of 30, 20 and 10 leave 70, 50 and 40.
        assertEquals("Bid placed, 70 points left", proceed(open(DesawarBPActivity.class, 0), "30"));
        assertEquals("Bid placed, 50 points left", proceed(open(SLBPActivity.class, 0), "20"));
        PlayingActivity playing = open(PlayingActivity.class, 6);
        // For game type 6 the close session button takes effect, so the third bid is recorded with
        // session Close.
        playing.findViewById(R.id.sessionClose).performClick();
        assertEquals("Bid placed, 40 points left", proceed(playing, "10"));

        assertEquals(3, user.bids.size());
        Map<String, Object> first = user.bids.get(0);
        assertEquals("Gali", first.get("game_name"));
        assertEquals("42", first.get("number"));
        assertEquals("30", first.get("points"));
        assertEquals("Close", user.bids.get(2).get("session"));
    }

    @Test
    public void refusedBidsOtherGameTypesBackAndSignedOut() {
        Backend.User user = signIn("9000000002");
        PlayingActivity playing = open(PlayingActivity.class, 2);
        // For game type 2 the close button is pressed but the session stays Open.
        playing.findViewById(R.id.sessionClose).performClick();
        assertEquals("Open", playing.session);

        playing.findViewById(R.id.backButton).performClick();
        assertTrue(playing.isFinishing());

        // With an outdated token, the screen shows the expiry message, opens sign-in, finishes and
        // clears the signed-in flag.
        user.token = "old";
        DesawarBPActivity desawar = open(DesawarBPActivity.class, 0);
        assertEquals("Session expired, please sign in again", proceed(desawar, "5"));
        nextStarted(AuthActivity.class);
        assertTrue(desawar.isFinishing());
        assertFalse(AppPrefs.get(context).getBoolean("signinSuccess", true));
    }

    @Test
    public void disawarPlayHandsTheGridAndEntryBidsToDesawarBPWhichSendsEach() throws Exception {
        Backend.User user = signIn("9000000003");
        user.points = 1000;
        AppPrefs.putString(context, "minoffersumAmount", "10");
        AppPrefs.putString(context, "maxoffersumAmount", "500");
        // gameItems is a static list, so it is emptied before the single Desawar game is added.
        GameListFragment.gameItems.clear();
        GameListFragment.gameItems.add(new Gson().fromJson("{game_name:'Desawar',close_time:'2099-01-01 05:00:00'}", DataGames.Game.class));
        Robolectric.setupActivity(DisawarActivity.class).findViewById(R.id.play_button).performClick();
        Intent intent = nextStarted(DishawarappActivity.class);
        assertEquals("Desawar", intent.getStringExtra("game_name"));
        // The close time is handed on in milliseconds, parsed here with the same pattern in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2099-01-01 05:00:00").getTime(),
                intent.getLongExtra("close_time", 0));

        DishawarappActivity activity = Robolectric.buildActivity(DishawarappActivity.class, intent).setup().get();
        NumberGridFragment grid = (NumberGridFragment) activity.pages[0];
        // Field 7 gets 20 and field 8 gets 5, which is under the minimum of 10, so only 07 - 20 is
        // handed on, followed by the entry bid 42 - 30.
        type((EditText) grid.inputFields.get(7), "20");
        type((EditText) grid.inputFields.get(8), "5");
        BidEntryFragment entry = (BidEntryFragment) activity.pages[1];
        type(entry.numberInput, "42");
        type(entry.pointsInput, "30");
        entry.getView().findViewById(R.id.addBidBtn).performClick();
        activity.findViewById(R.id.proceedButton).performClick();

        DesawarBPActivity proceed = Robolectric.buildActivity(DesawarBPActivity.class, nextStarted(DesawarBPActivity.class)).setup().get();
        assertEquals("07 - 20\n42 - 30", ((TextView) proceed.findViewById(R.id.handedBidsText)).getText().toString());
        proceed.findViewById(R.id.proceedButton).performClick();
        // Each handed bid becomes its own recorded bid; the test waits for both and compares them
        // as a set so their order does not matter.
        waitFor(() -> user.bids.size() == 2);
        assertEquals(Set.of("07=20", "42=30"), Set.of(user.bids.get(0).get("number") + "=" + user.bids.get(0).get("points"),
                user.bids.get(1).get("number") + "=" + user.bids.get(1).get("points")));
        assertEquals("Desawar", user.bids.get(1).get("game_name"));
    }
}
