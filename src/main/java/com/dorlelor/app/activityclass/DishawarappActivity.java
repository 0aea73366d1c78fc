package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorlelor.app.R;
import com.dorlelor.app.responseclass.DataDesawarBid;
import com.dorlelor.app.shareprefclass.AppPrefs;

import java.util.ArrayList;

import app.fragments.BidEntryFragment;
import app.fragments.BidHistoryFragment;
import app.fragments.NumberGridFragment;
import app.handlers.OtpCountDownTimer;

/**
 * Hosts the bid pages, their total and the time left. The pages stay added and are shown one at a
 * time, so each keeps its entries while another is shown. The "close_time" extra is the close time
 * in milliseconds since the epoch.
 */
public class DishawarappActivity extends AppCompatActivity {
    /** Written by every page; null while no such screen is open. */
    public static TextView totalView;
    public TextView timeLeftText;
    public TextView timeLeftTextBottom;
    public final Fragment[] pages = {new NumberGridFragment(), new BidEntryFragment(), new BidHistoryFragment()};
    public OtpCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishawarapp);
        timeLeftText = findViewById(R.id.timeLeftText);
        timeLeftTextBottom = findViewById(R.id.timeLeftTextBottom);
        totalView = findViewById(R.id.totalView);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            transaction.add(R.id.pageContainer, pages[i]);
            if (i > 0) transaction.hide(pages[i]);
        }
        transaction.commitNow();

        long closeTime = getIntent().getLongExtra("close_time", 0L);
        timer = new OtpCountDownTimer(this, closeTime - System.currentTimeMillis(), 1);
        timer.start();
    }

    /** The page buttons: each button's tag is the index of its page. */
    public void showPage(View view) {
        int index = Integer.parseInt((String) view.getTag());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) transaction.show(pages[i]);
            else transaction.hide(pages[i]);
        }
        transaction.commitNow();
    }

    /**
     * Hands the three pages' bids to DesawarBPActivity: the grid cells whose amount counts toward
     * the total (within the stored min..max), then the Entry and List pages' bids.
     */
    public void proceed(View view) {
        ArrayList<DataDesawarBid> bids = new ArrayList<>();
        int min = Integer.parseInt(AppPrefs.getString(this, "minoffersumAmount"));
        int max = Integer.parseInt(AppPrefs.getString(this, "maxoffersumAmount"));
        for (Object field : ((NumberGridFragment) pages[0]).inputFields) {
            String points = ((EditText) field).getText().toString();
            if (points.isEmpty() || Integer.parseInt(points) < min || Integer.parseInt(points) > max) continue;
            // The cell's label is the number it bids on.
            TextView label = (TextView) ((ViewGroup) ((EditText) field).getParent()).getChildAt(0);
            bids.add(new DataDesawarBid(label.getText().toString(), points, ""));
        }
        bids.addAll(((BidEntryFragment) pages[1]).bids);
        bids.addAll(((BidHistoryFragment) pages[2]).bids);
        startActivity(new Intent(this, DesawarBPActivity.class)
                .putExtra("game_name", getIntent().getStringExtra("game_name")).putExtra("bids", bids));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        totalView = null;
    }
}
