/*
 * Shows the page at ApiConfig.getWebUrl() in a WebView with JavaScript, DOM storage and database
 * storage turned on, while the toolbar and its title are hidden. Pull-to-refresh is wired to the
 * same WebView. onCreate does all setup in one pass: layout, status bar colour, refresh colours,
 * toolbar, WebView settings, the first load, then the refresh listener and the page client.
 */
package com.dorlelor.app.activityclass;

import listeners.BackClickListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorlelor.app.R;

import app.handlers.MultiPurposeCallback;
import app.handlers.UrlLoadingClient;

import utils.ApiConfig;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Static, so each new instance overwrites it, and code elsewhere reaches the layout of the
     * most recently created activity without holding a reference to it.
     */
    public static SwipeRefreshLayout swipeRefreshLayout;

    public MaterialToolbar toolbar;



    public void GoBack(View v) {
        finish();
    }



    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Flags & status bar color
        Window window = getWindow();
        // setStatusBarColor on the next line only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.App_status_level_1));

        // SwipeRefreshLayout setup
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.App_status_level_1),
                getResources().getColor(R.color.App_status_level_2),
                getResources().getColor(R.color.App_status_level_2)
        );

        // Toolbar setup
        toolbar= findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        // The toolbar is hidden just above, so this navigation listener can fire only if the
        // toolbar is made visible again.
        toolbar.setNavigationOnClickListener(new BackClickListener(this, 16));

        TextView tvTitle = findViewById(R.id.tv_ac_name);
        tvTitle.setVisibility(View.GONE);

        // WebView setup
        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        // Lets media on the page start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);

        webView.loadUrl(ApiConfig.getWebUrl());
        swipeRefreshLayout.setOnRefreshListener(new MultiPurposeCallback(webView, 4));

        // WebViewClient setup
        webView.setWebViewClient(new UrlLoadingClient(1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, so all menu selections are consumed here, and
        // only the home item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
