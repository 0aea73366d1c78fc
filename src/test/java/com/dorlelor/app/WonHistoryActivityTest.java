/*
 * Tests the win, bid and star-line history screens and how the Desawar and history dashboard
 * screens open them, against server lists of wins and bids filled by setUp. Each row names a kind
 * and is dated today or yesterday, so each history type can be checked to pick only its own kind
 * and date range. games waits until refreshing stops and returns the listed game names in order,
 * also checking that the adapter shows the same number of rows.
 */
package com.dorlelor.app;

import static backend.Backend.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DisawarActivity;
import com.dorlelor.app.activityclass.HistoryDashboardActivity;
import com.dorlelor.app.activityclass.TableActivity;
import com.dorlelor.app.activityclass.WonHistoryActivity;
import com.dorlelor.app.responseclass.DataHistory;
import com.dorlelor.app.shareprefclass.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Backend;

public class WonHistoryActivityTest extends ServerTestBase {
    /**
     * Moved back one day in setUp, then used both for the old row and for the date picked in the
     * dialog.
     */
    private final Calendar yesterday = Calendar.getInstance();
    private Backend.User user;

    /**
     * Every row has number 42 and 90 points; %tF writes the day as year-month-day, followed by a
     * fixed time.
     */
    private void add(List<Map<String, Object>> to, String game, String kind, Calendar day) {
        to.add(map("game_name", game, "number", "42", "points", 90, "kind", kind,
                "date", String.format(Locale.US, "%tF 10:00:00", day)));
    }

    /**
     * Not a JUnit hook, so each test calls it; "Old" is the only row dated yesterday.
     */
    private void setUp() {
        user = signIn("9000000002");
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar now = Calendar.getInstance();
        add(user.wins, "Noon", "PlayingActivity", now);
        add(user.wins, "Old", "PlayingActivity", yesterday);
        add(user.wins, "Star win", "SLBPActivity", now);
        add(user.bids, "Star bid", "SLBPActivity", now);
        add(user.bids, "Desawar bid", "DesawarBPActivity", now);
        add(user.wins, "Desawar win", "DesawarBPActivity", now);
    }

    private static List<String> games(WonHistoryActivity activity) {
        waitFor(() -> !activity.refreshLayout.isRefreshing());
        List<String> games = new ArrayList<>();
        // historyItems must hold DataHistory.Row objects, otherwise the cast fails.
        for (Object row : activity.historyItems) games.add(((DataHistory.Row) row).getGame_name());
        assertEquals(games.size(), activity.recyclerView.getAdapter().getItemCount());
        return games;
    }

    private WonHistoryActivity open(Intent intent) {
        return Robolectric.buildActivity(WonHistoryActivity.class, intent).setup().get();
    }

    private WonHistoryActivity open(int type) {
        // The type goes under the extra named by R.string.historyType.
        return open(new Intent(context, WonHistoryActivity.class).putExtra(context.getString(R.string.historyType), type));
    }

    @Test
    public void winHistoryListsTodaysWinsAndReloadsForPickedDatesAndOnRefresh() throws Exception {
        setUp();
        WonHistoryActivity history = open(100);
        // Type 100 starts with today's PlayingActivity wins only, which leaves out "Old" and the
        // rows of other kinds.
        assertEquals(List.of("Noon"), games(history));
        assertEquals("Win History", history.toolbar.getTitle().toString());
        // Laying out the list creates the first row, so findViewById can reach its points text: 90
        // points show as ₹90.
        history.recyclerView.layout(0, 0, 1000, 1000);
        assertEquals("₹90", ((TextView) history.findViewById(R.id.row_points_text)).getText().toString());

        history.findViewById(R.id.from_date_text).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog writes the picked date as day-month-year; submitWinHistory then reloads from
        // that day, adding "Old" after "Noon".
        String from = String.format("%td-%<tm-%<tY", yesterday);
        waitFor(() -> history.fromDateText.getText().toString().equals(from));
        history.submitWinHistory(null);
        assertEquals(List.of("Noon", "Old"), games(history));

        // The new row appears only after a refresh, triggered through the private listener as a
        // pull would.
        add(user.wins, "Late", "PlayingActivity", Calendar.getInstance());
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(history.refreshLayout)).onRefresh();
        assertEquals(3, games(history).size());
    }

    @Test
    public void starLineWonAndLossListStarLineWinsAndBids() {
        setUp();
        // Type 400 lists today's star-line wins and type 300 today's star-line bids.
        assertEquals(List.of("Star win"), games(open(400)));
        assertEquals(List.of("Star bid"), games(open(300)));
    }

    @Test
    public void desawarScreensOpenTheDesawarHistoriesAndChart() {
        setUp();
        DisawarActivity disawar = Robolectric.buildActivity(DisawarActivity.class).setup().get();
        disawar.findViewById(R.id.bid_history_button).performClick();
        // The button's intent is opened for real to check that it lists only the Desawar bid.
        assertEquals(List.of("Desawar bid"), games(open(nextStarted(WonHistoryActivity.class))));
        disawar.findViewById(R.id.chart_button).performClick();
        TableActivity table = Robolectric.buildActivity(TableActivity.class, nextStarted(TableActivity.class)).setup().get();
        assertEquals("Desawar", table.titleText.getText().toString());

        // The history dashboard's win button opens the Desawar wins.
        HistoryDashboardActivity dashboard = Robolectric.buildActivity(HistoryDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.win_history_button).performClick();
        assertEquals(List.of("Desawar win"), games(open(nextStarted(WonHistoryActivity.class))));
    }

    @Test
    public void emptyListShowsTheHeaderImageAndCode505SignsOut() {
        Backend.User empty = signIn("9000000003");
        // A new user has no rows, so type 200 lists none and the header image shows.
        WonHistoryActivity history = open(200);
        assertTrue(games(history).isEmpty());
        assertEquals(View.VISIBLE, history.headerImage.getVisibility());

        // Replacing the server-side token makes the stored one unknown, so the reload must finish
        // the screen, open sign-in and clear the stored token.
        empty.token = "replaced";
        history.submitWinHistory(null);
        waitFor(history::isFinishing);
        nextStarted(AuthActivity.class);
        assertNull(AppPrefs.getSignInToken(context));
    }
}
