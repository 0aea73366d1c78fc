/*
 * Shows the wallet statement in a pull-to-refresh list and follows the connectivity broadcast.
 * onCreate builds the filter, starts YourService, finds the refresh layout, list and empty view,
 * and sets a MultiPurposeCallback in mode 2 as the pull listener. It then calls refresh at once,
 * so the statement is requested on first show. The reply goes to WalletStatementCallback, and the
 * receiver is held between onResume and onPause.
 */
package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import java.util.List;

import api.ApiClient;
import app.handlers.MultiPurposeCallback;
import app.handlers.ReceiverRegistrar;
import app.handlers.WalletStatementCallback;
import utils.PaymentResponseRunnable;

/** The wallet statement; pulling down asks for it again. */
public class TakeOutActivity extends AppCompatActivity {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public List statementList;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.statement_recycler);
        emptyView = findViewById(R.id.empty_view);
        swipeRefreshLayout.setOnRefreshListener(new MultiPurposeCallback(this, 2));
        refresh(this);
    }

    /** Asks for the statement; WalletStatementCallback shows it and stops the refresh indicator. */
    public void refresh(TakeOutActivity activity) {
        // The spinner is turned on before the request so it covers the wait, including the first
        // load from onCreate, where no pull started it.
        activity.swipeRefreshLayout.setRefreshing(true);
        // The token is the stored SignInToken, or null if none is stored. The fields used are
        // those of the argument, not of this.
        ApiClient.getInstance().walletStatement(AppPrefs.getSignInToken(activity)).enqueue(new WalletStatementCallback(activity, activity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerTakeOutReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registration made in onResume; the static receiver is shared by every
        // screen, so each one must remove it when it leaves the front.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
