package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlelor.app.R;
import com.dorlelor.app.adapterclass.DashboardPagerAdapter;
import com.dorlelor.app.adapterclass.NonSwipeableViewPager;
import com.dorlelor.app.shareprefclass.AppPrefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import api.ApiClient;
import app.fragments.HomeFragment;
import app.handlers.DashboardCallback;
import app.handlers.DashboardListener;
import app.handlers.DeveloperModeClickListener;
import app.handlers.NoOpClickListener;
import app.handlers.UserDetailsCallback;
import app.handlers.UserStatusCallback;

import utils.ApiConfig;

/**
 * Main screen with the Home, Games and Wallet pages. On open it asks the user status, the user
 * details and the app version; Back asks before leaving.
 */
public class DashboardActivity extends AppCompatActivity {
    public static NonSwipeableViewPager viewPager;
    public SwipeRefreshLayout swipeRefresh;
    public View progressView;
    public View loadingView;
    public TextView pointsText;
    public MenuItem pointsMenuItem;
    public MenuItem coinsMenuItem;
    /** Shown only while the user status allows transfers ("transmitcoins"). */
    public MenuItem transferMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        pointsText = findViewById(R.id.pointsText);
        progressView = findViewById(R.id.progressView);
        loadingView = findViewById(R.id.loadingView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new DashboardListener(this, 3));

        viewPager = findViewById(R.id.viewPager);
        // All three pages are kept, so the reply callbacks always find their static views.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new DashboardPagerAdapter(getSupportFragmentManager()));
        findViewById(R.id.homeButton).setOnClickListener(new DashboardListener(this, 0));
        findViewById(R.id.gamesButton).setOnClickListener(new DashboardListener(this, 1));
        findViewById(R.id.walletButton).setOnClickListener(new DashboardListener(this, 2));
        openTab(getIntent());
        // The replies reach the pages' static views, so the requests go out once the pager has
        // built its pages.
        viewPager.post(new DashboardListener(this, 3));
    }

    /** Asks the user status, the user details and the app version. */
    public void askServer() {
        askUserStatus();
        ApiClient.getInstance().getUserDetails(AppPrefs.getSignInToken(this)).enqueue(new UserDetailsCallback(this, this));

        // The version check runs off the main thread; DashboardCallback posts the result back.
        Request request = new Request.Builder().url(ApiConfig.getBaseUrl() + "app_version.php").build();
        new OkHttpClient().newCall(request).enqueue(new DashboardCallback(this));
    }

    /** AddCoinActivity comes back here with "open_tab" through CLEAR_TOP and SINGLE_TOP. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openTab(intent);
    }

    /** Shows the page the "open_tab" extra names, Home when there is none. */
    public void openTab(Intent intent) {
        viewPager.setCurrentItem(intent.getIntExtra("open_tab", 0), false);
    }

    /** Asks the points, limits and live state; also run by pull-to-refresh. */
    public void askUserStatus() {
        ((retrofit2.Call) ApiClient.getInstance().userStatus(AppPrefs.getSignInToken(this))).enqueue(new UserStatusCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        pointsMenuItem = menu.findItem(R.id.pointsMenuItem);
        coinsMenuItem = menu.findItem(R.id.coinsMenuItem);
        transferMenuItem = menu.findItem(R.id.transferMenuItem);
        transferMenuItem.setVisible(AppPrefs.get(this).getBoolean("transmitcoins", false));
        return true;
    }

    /** Each overflow item opens its screen; the history items pick WonHistoryActivity's type. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.profileMenuItem) intent = new Intent(this, UserInfoActivity.class);
        else if (id == R.id.referralMenuItem) intent = new Intent(this, ReferralActivity.class);
        else if (id == R.id.howToPlayMenuItem) intent = new Intent(this, HowtoplayActivity.class);
        else if (id == R.id.notificationsMenuItem) intent = new Intent(this, NotificationActivity.class);
        else if (id == R.id.helpMenuItem) intent = new Intent(this, UserHelpActivity.class);
        else if (id == R.id.winHistoryMenuItem) intent = new Intent(this, WonHistoryActivity.class).putExtra(getString(R.string.type), 100);
        else if (id == R.id.bidHistoryMenuItem) intent = new Intent(this, WonHistoryActivity.class).putExtra(getString(R.string.type), 200);
        else if (id == R.id.desawarHistoryMenuItem) intent = new Intent(this, HistoryDashboardActivity.class);
        else if (id == R.id.transferMenuItem) intent = new Intent(this, TCoinActivity.class);
        else return super.onOptionsItemSelected(item);
        startActivity(intent);
        return true;
    }

    /** Applies the stored developerMode and liveUser flags to the home page, once its views exist. */
    public void updateUserStatus() {
        if (HomeFragment.staticContext != null) {
            HomeFragment.confiView();
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Do you want to leave?")
                .setPositiveButton("Yes", new DeveloperModeClickListener(this))
                .setNegativeButton("No", new NoOpClickListener())
                .show();
    }
}
