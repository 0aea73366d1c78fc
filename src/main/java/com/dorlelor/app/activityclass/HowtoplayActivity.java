package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

import app.handlers.HowToPlayUrlClickListener;
import app.handlers.UrlFetchTask;

/** Links that explain how to play, deposit and withdraw. */
public class HowtoplayActivity extends AppCompatActivity {
    public String playUrl = "";
    public String depositUrl = "";
    public String withdrawUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtoplay);
        findViewById(R.id.playButton).setOnClickListener(new HowToPlayUrlClickListener(this, 0));
        findViewById(R.id.depositButton).setOnClickListener(new HowToPlayUrlClickListener(this, 1));
        findViewById(R.id.withdrawButton).setOnClickListener(new HowToPlayUrlClickListener(this, 2));
        new UrlFetchTask(this).execute();
    }

    /** Opens the link in a browser; an empty link (not loaded or not set) only says so. */
    public void openUrl(String url) {
        if (url.isEmpty()) {
            Toast.makeText(this, "No link is set", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
