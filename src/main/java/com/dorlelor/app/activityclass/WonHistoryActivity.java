/*
 * Lists a user's bid or win history between two dates, choosing the request by the historyType
 * extra. Types 100 and 200 go through loadHistory, 300 and 400 through loadStarLineHistory, and
 * 500 and 600 are requested directly in onCreate. Both dates start at today, each range is sent
 * from 00:00:00 on the start day to 23:59:59 on the end day, and the date pickers cannot go past
 * the moment the screen was created. The refresh indicator is turned on before each request, and
 * results go to callbacks that are given the activity. A "checkingInternet" receiver is registered
 * on resume and on restart and unregistered on pause.
 */
package com.dorlelor.app.activityclass;

import listeners.BackClickListener;

import callbacks.ResendOtpCallback;
import callbacks.DesawarHistoryCallback;
import callbacks.StarLineHistoryCallback;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.handlers.HistoryDateListener;
import app.handlers.MultiPurposeCallback;
import app.handlers.ReceiverRegistrar;

import retrofit2.Call;

import api.ApiClient;

import utils.PaymentResponseRunnable;

public class WonHistoryActivity extends AppCompatActivity {
    public MaterialToolbar toolbar;
    public ShapeableImageView headerImage;
    public RecyclerView recyclerView;
    public MaterialTextView fromDateText;
    public MaterialTextView toDateText;
    public Date startDate;
    public Date endDate;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Both formats use the default locale; the display format fills the date labels, and only the
     * API format's output is sent to the server.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final Calendar fromCalendar = Calendar.getInstance();
    public final Calendar toCalendar = Calendar.getInstance();
    /**
     * Captured at construction and not changed in this class, so the pickers' maximum date is the
     * moment the activity was created.
     */
    public final Calendar maxCalendar = Calendar.getInstance();
    /**
     * 0, the default when the Intent carries no extra, matches no case, so nothing is loaded and
     * the title becomes bid_info.
     */
    public int historyType =0;
    public Call bidOrWinCall;
    public Call starLineCall;
    public Call desawarCall;
    public List historyItems = new ArrayList<>();
    public List pendingItems = new ArrayList<>();
    public List resultItems = new ArrayList<>();
    public IntentFilter intentFilter; // Global IntentFilter
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_won_bidhistory);


        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.App_status_level_1));

        toolbar = findViewById(R.id.toolbar);
        fromDateText = findViewById(R.id.from_date_text);
        toDateText = findViewById(R.id.to_date_text);
        recyclerView = findViewById(R.id.main_recycler_view);
        headerImage = findViewById(R.id.header_image);
        refreshLayout = findViewById(R.id.refresh_layout);
        MaterialTextView messageText = findViewById(R.id.message_text);
        new PaymentResponseRunnable(messageText);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(WonHistoryActivity.this, YourService.class));
        startDate = Calendar.getInstance().getTime();
        endDate = Calendar.getInstance().getTime();
        fromDateText.setText(displayDateFormat.format(startDate));
        toDateText.setText(displayDateFormat.format(endDate));
        // The extra's key is the historyType string resource, so senders must use the same
        // resource string as the key.
        historyType = getIntent().getIntExtra(getString(R.string.historyType), 0);

        if (historyType == 100 || historyType == 200) {
            loadHistory(this, startDate, endDate);
        }

        if (historyType == 300 || historyType == 400) {
            loadStarLineHistory(this, startDate, endDate);
        }

        if (historyType == 500 || historyType == 600) {
            // The end of the range gets 23:59:59 so the whole last day is included; with both
            // dates on today, the request covers today from midnight to its last second.
            String myStartDate = apiDateFormat.format(startDate) + " 00:00:00";
            String myEndDate = apiDateFormat.format(endDate) + " 23:59:59";
            refreshLayout.setRefreshing(true);
            switch (historyType) {
                case 500:
                    desawarCall = ApiClient.getInstance().deasawarBidHistory(AppPrefs.get(this).getString("SignInToken",null), myStartDate, myEndDate);
                    break;
                case 600:
                    desawarCall = ApiClient.getInstance().desawarWinHistory(AppPrefs.get(this).getString("SignInToken",null), myStartDate, myEndDate);
                    break;
            }
            desawarCall.enqueue(new DesawarHistoryCallback(this, this, 13, false));
        }

        // Only type 100 gets the win-history title; every other type shows bid_info.
        if(historyType==100)
        {
            toolbar.setTitle(getString(R.string.win_history));
        }
        else {
            toolbar.setTitle(getString(R.string.bid_info));
        }
        toolbar.setNavigationOnClickListener(new BackClickListener(this, 17));
        refreshLayout.setOnRefreshListener(new MultiPurposeCallback(this, 7));
    }


    public void submitWinHistory(View view) {
        // Re-runs the request with the current startDate and endDate; types 500 and 600 are not
        // handled here.
        if (historyType == 100 || historyType == 200) {
            loadHistory(this, startDate, endDate);
        }
        if (historyType == 300 || historyType == 400) {
            loadStarLineHistory(this, startDate, endDate);
        }
    }

    public void fromDate(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Panel,
                fromDateListener,
                fromCalendar.get(Calendar.YEAR),
                fromCalendar.get(Calendar.MONTH),
                fromCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
        final long maxTimeMillis = maxCalendar.getTime().getTime();
        // Limits the picker to dates up to maxCalendar, so future days cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(maxTimeMillis);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.getDatePicker().setBackgroundColor(getResources().getColor(R.color.App_white_color));
        datePickerDialog.show();
    }


    public void toDate(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Panel,
                toDateListener,
                toCalendar.get(Calendar.YEAR),
                toCalendar.get(Calendar.MONTH),
                toCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
        final long maxTimeMillis = maxCalendar.getTime().getTime();
        datePickerDialog.getDatePicker().setMaxDate(maxTimeMillis);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.getDatePicker().setBackgroundColor(getResources().getColor(R.color.App_white_color));
        datePickerDialog.show();
    }

    /**
     * Field initializers run at construction, before onCreate, so these listeners exist by the
     * time fromDate or toDate passes them to a dialog, even though they are declared below those
     * methods.
     */
    public final HistoryDateListener toDateListener = new HistoryDateListener(this,0);

    public final HistoryDateListener fromDateListener = new HistoryDateListener(this,1);

    /**
     * A historyType other than 100 or 200 leaves bidOrWinCall as it was, so callers check the type
     * before calling, as onCreate and submitWinHistory do.
     */
    public void loadHistory(WonHistoryActivity context, Date start, Date end) {
        String myStartDate = apiDateFormat.format(start) + " 00:00:00";
        String myEndDate = apiDateFormat.format(end) + " 23:59:59";
        refreshLayout.setRefreshing(true);
        switch (historyType) {
            case 100:
                bidOrWinCall = ApiClient.getInstance().HistoryOfWins(AppPrefs.getSignInToken(context), myStartDate, myEndDate);
                break;
            case 200:
                bidOrWinCall = ApiClient.getInstance().HistoryOfBids(AppPrefs.getSignInToken(context), myStartDate, myEndDate);
                break;
        }
        bidOrWinCall.enqueue(new ResendOtpCallback(this, context, 13, false));
    }

    /**
     * Here 400 maps to starLineBidHistory and 300 to HistorySLBids; as in loadHistory, only these
     * two types set starLineCall.
     */
    public void loadStarLineHistory(WonHistoryActivity context, Date start, Date end) {
        String myStartDate = apiDateFormat.format(start) + " 00:00:00";
        String myEndDate = apiDateFormat.format(end) + " 23:59:59";
        refreshLayout.setRefreshing(true);
        switch (historyType) {
            case 400:
                starLineCall = ApiClient.getInstance().starLineBidHistory(AppPrefs.getSignInToken(context), myStartDate, myEndDate);
                break;
            case 300:
                starLineCall = ApiClient.getInstance().HistorySLBids(AppPrefs.getSignInToken(context), myStartDate, myEndDate);
                break;
        }
        starLineCall.enqueue(new StarLineHistoryCallback(this, context, 12, false));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            ReceiverRegistrar.registerWonHistoryReceiver(this, PaymentResponseRunnable.receiver,intentFilter);
        } else {
            // Android 12 and below
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            ReceiverRegistrar.registerWonHistoryReceiver(this, PaymentResponseRunnable.receiver,intentFilter);
        } else {
            // Android 12 and below
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
