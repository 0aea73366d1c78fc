package com.dorlelor.app.activityclass;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorlelor.app.R;

import h.k_2;

/** Shows the page of its "url" extra. */
public class WebSiteActivity extends k_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site);
        ((WebView) findViewById(R.id.webView)).loadUrl(getIntent().getStringExtra("url"));
    }
}
