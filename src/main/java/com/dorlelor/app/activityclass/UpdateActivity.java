/*
 * Shows the update notice. Each tap on the button opens the "url" extra with ACTION_VIEW, so the
 * system picks the app that handles that link.
 */
package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

/** Says that an update is needed and opens the "url" extra. */
public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        findViewById(R.id.update_button).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url")))));
    }
}
