/*
 * Opens one of two screens for GameListFragment's buttons. Actions 0 and 1 start
 * WonHistoryActivity with an int extra of 400 or 300 under the historyType string key. Any other
 * action starts TableActivity with GameListFragment.selectedGame under the game_name key.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.TableActivity;
import com.dorlelor.app.activityclass.WonHistoryActivity;

public final class WonHistoryClickListener implements View.OnClickListener {
    public final int action;
    public final GameListFragment fragment;
    public final Context context;

    public WonHistoryClickListener(GameListFragment fragment, Context ctx, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = ctx;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Intent intent = new Intent(context, WonHistoryActivity.class);
                // The key comes from fragment.getString, so the fragment must still be attached
                // when the button is clicked.
                intent.putExtra(fragment.getString(R.string.historyType), 400);
                fragment.startActivity(intent);
                return;
            }
            case 1: {
                Intent intent = new Intent(context, WonHistoryActivity.class);
                intent.putExtra(fragment.getString(R.string.historyType), 300);
                fragment.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(context, TableActivity.class);
                // selectedGame is read when the click happens, not when the listener is built, so
                // it carries the latest value.
                intent.putExtra(fragment.getString(R.string.game_name), GameListFragment.selectedGame);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
