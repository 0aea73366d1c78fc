/*
 * Hosts GameListFragment on a bare FragmentActivity with getGames replaced by one closed and one
 * open game. It checks row text, the ticking countdown, and the clicks that open the game screen,
 * two history views and the table screen.
 */
package com.dorlelor.app;

import static backend.Backend.json;
import static backend.Backend.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.app.activityclass.SLBPActivity;
import com.dorlelor.app.activityclass.TableActivity;
import com.dorlelor.app.activityclass.WonHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import app.adapters.TimeoutHolder;
import app.fragments.GameListFragment;

public class GamesPageTest extends ServerTestBase {
    /**
     * Reads the historyType extra of the next started WonHistoryActivity; 0 means the extra was
     * absent.
     */
    private int type() {
        return nextStarted(WonHistoryActivity.class).getIntExtra(context.getString(R.string.historyType), 0);
    }

    @Test
    public void gamesFillFromTheServerCountDownAndTheButtonsOpenHistoriesAndChart() {
        // Closes 7200000 ms (two hours) from now, formatted as "yyyy-MM-dd HH:mm:ss"; %<tT reuses
        // the same argument.
        String close = String.format(Locale.US, "%tF %<tT", System.currentTimeMillis() + 7200000);
        backend.route("getGames", r -> json("status", "success", "code", "200", "data", List.of(
                map("game_name", "Closed", "close_time", "2020-01-01 10:00:00"), map("game_name", "Noon", "close_time", close))));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameListFragment fragment = new GameListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> GameListFragment.gameItems.size() == 2);
        RecyclerView list = GameListFragment.gameRecycler;
        // A manual layout makes the RecyclerView bind rows; without it
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 3000);
        TimeoutHolder row = (TimeoutHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Noon", row.nameText.getText().toString());
        String left = row.countdownText.getText().toString();
        // Two hours minus a few seconds of setup renders as about "1h 59m 57sec left". The pattern
        // accepts any 1h 5Xm value.
        assertTrue(left, left.matches("1h 5\\dm \\d+sec left"));
        // Advancing the main looper three seconds must change the countdown text, which shows it
        // ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(left, row.countdownText.getText().toString());
        // A close time in the past shows "Time Out" instead of a countdown.
        assertEquals("Time Out", ((TimeoutHolder) list.findViewHolderForAdapterPosition(0)).countdownText.getText().toString());

        row.itemView.performClick();
        assertEquals("Noon", nextStarted(SLBPActivity.class).getStringExtra("game_name"));
        fragment.showWon.performClick();
        assertEquals(400, type());
        fragment.showLoss.performClick();
        assertEquals(300, type());
        fragment.apNr.performClick();
        TableActivity table = Robolectric.buildActivity(TableActivity.class, nextStarted(TableActivity.class)).setup().get();
        assertEquals("Noon", table.titleText.getText().toString());
    }
}
