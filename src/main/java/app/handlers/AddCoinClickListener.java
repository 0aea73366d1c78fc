/*
 * Turns a click into one of nine actions fixed by the mode given at construction. Eight of them
 * add a preset amount through the activity's addAmount, passed as a decimal string. The ninth
 * returns to the dashboard and finishes this screen.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dorlelor.app.activityclass.AddCoinActivity;
import com.dorlelor.app.activityclass.DashboardActivity;

// One listener for the preset amount buttons and the back button, chosen by mode.
public final class AddCoinClickListener implements View.OnClickListener {

    public final int mode;
    public final AddCoinActivity activity;

    public AddCoinClickListener(AddCoinActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Mode 0 adds 10000, 1 adds 20000 and 2 goes back; modes 3 to 7 add 100, 300, 500, 1000
        // and 2000. Every other value, such as 8 or -1, lands on the default and adds 5000.
        switch (mode) {
            case 0: add10000(); break;
            case 1: add20000(); break;
            case 2: goBack(); break;
            case 3: add100(); break;
            case 4: add300(); break;
            case 5: add500(); break;
            case 6: add1000(); break;
            case 7: add2000(); break;
            default: add5000(); break;
        }
    }

    private void add100() { activity.addAmount("100"); }

    private void add300() { activity.addAmount("300"); }

    private void add500() { activity.addAmount("500"); }

    private void add1000() { activity.addAmount("1000"); }

    private void add2000() { activity.addAmount("2000"); }

    private void add5000() { activity.addAmount("5000"); }

    private void add10000() { activity.addAmount("10000"); }

    private void add20000() { activity.addAmount("20000"); }

    // Returns to the dashboard on its third tab.
    private void goBack() {
        AddCoinActivity activity = this.activity;
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.putExtra("open_tab", 2);
        // With CLEAR_TOP and SINGLE_TOP, a dashboard already in the back stack is reused and the
        // screens above it are closed, so open_tab reaches that instance through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
