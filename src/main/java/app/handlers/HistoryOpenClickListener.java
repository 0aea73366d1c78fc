/*
 * Opens WonHistoryActivity from HistoryDashboardActivity with a type extra chosen by the
 * constructor's type, under the key given by the type string resource.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.HistoryDashboardActivity;
import com.dorlelor.app.activityclass.WonHistoryActivity;

public class HistoryOpenClickListener implements View.OnClickListener {
    private final HistoryDashboardActivity activity;
    private final int type;

    public HistoryOpenClickListener(HistoryDashboardActivity historyDashboardActivity, int type) {
        this.type = type;
        this.activity = historyDashboardActivity;
    }

    @Override
    public void onClick(View view) {
        // Only type 0 is singled out: it sends 500, while a type of 1, 2 or -1 all send 600.
        switch (this.type) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, WonHistoryActivity.class).putExtra(this.activity.getString(R.string.type), 500));
                return;
            default:
                this.activity.startActivity(new Intent(this.activity, WonHistoryActivity.class).putExtra(this.activity.getString(R.string.type), 600));
        }
    }
}
