/*
 * Loads the "url" extra into the layout's WebView once, in onCreate; no client or settings are
 * changed, so the WebView keeps its defaults.
 */
package com.dorlelor.app.activityclass;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

/** Shows the page of its "url" extra. */
public class WebSiteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site);
        ((WebView) findViewById(R.id.webView)).loadUrl(getIntent().getStringExtra("url"));
    }
}
