/*
 * Opens one of three screens from a DisawarActivity click, picked by the type fixed at
 * construction: 0 and 1 open WonHistoryActivity with type extras 500 and 600, and any other value
 * opens TableActivity for the current game.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.DisawarActivity;
import com.dorlelor.app.activityclass.TableActivity;
import com.dorlelor.app.activityclass.WonHistoryActivity;

public class DisawarHistoryClickListener implements View.OnClickListener {
    private final DisawarActivity activity;
    private final DisawarActivity secondActivity;
    private final int type;

    public DisawarHistoryClickListener(DisawarActivity activity, DisawarActivity secondActivity, int type) {
        this.type = type;
        this.activity = activity;
        this.secondActivity = secondActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (this.type) {
            case 0:
                // The intent is built with secondActivity as its context but started from
                // activity; both are DisawarActivity instances supplied by the caller.
                intent = new Intent(this.secondActivity, WonHistoryActivity.class);
                // The extra's key is the text of the type string resource, so the receiving screen
                // must read it with the same resource.
                intent.putExtra(this.secondActivity.getString(R.string.type), 500);
                this.activity.startActivity(intent);
                return;
            case 1:
                intent = new Intent(this.secondActivity, WonHistoryActivity.class);
                intent.putExtra(this.secondActivity.getString(R.string.type), 600);
                this.activity.startActivity(intent);
                return;
            default:
                // gameName is a static field read at click time, so the table gets whatever value
                // DisawarActivity holds there at that moment.
                intent = new Intent(this.secondActivity, TableActivity.class);
                intent.putExtra(this.secondActivity.getString(R.string.game_name), DisawarActivity.gameName);
                this.activity.startActivity(intent);
                return;
        }
    }
}
