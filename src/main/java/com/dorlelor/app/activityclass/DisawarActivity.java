package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.responseclass.DataGames;

import java.text.ParseException;

import app.adapters.GameAdapter;
import app.fragments.GameListFragment;

import app.handlers.DisawarHistoryClickListener;

/** Desawar game screen with its histories and chart. */
public class DisawarActivity extends AppCompatActivity {
    /** The game whose chart the chart button opens. */
    public static String gameName = "Desawar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disawar);
        findViewById(R.id.bid_history_button).setOnClickListener(new DisawarHistoryClickListener(this, this, 0));
        findViewById(R.id.win_history_button).setOnClickListener(new DisawarHistoryClickListener(this, this, 1));
        findViewById(R.id.chart_button).setOnClickListener(new DisawarHistoryClickListener(this, this, 2));
    }

    /** Opens the bid pages for gameName; its close time comes from the Games page's list, 0 when it is not there. */
    public void play(View view) {
        long closeTime = 0;
        for (Object item : GameListFragment.gameItems) {
            DataGames.Game game = (DataGames.Game) item;
            if (!gameName.equals(game.getGame_name())) continue;
            try {
                closeTime = GameAdapter.closeFormat.parse(game.getClose_time()).getTime();
            } catch (ParseException e) {
                closeTime = 0;
            }
        }
        startActivity(new Intent(this, DishawarappActivity.class).putExtra("game_name", gameName).putExtra("close_time", closeTime));
    }
}
