/*
 * Shows the game name from the intent as its title and follows the connectivity broadcast.
 * onCreate wraps the message view in a PaymentResponseRunnable, builds the "checkingInternet"
 * filter and starts YourService. onResume registers the shared static receiver with that filter
 * and onPause removes it, so the receiver is attached only while this screen is in front.
 */
package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.YourService;

import app.handlers.ReceiverRegistrar;

import utils.PaymentResponseRunnable;

/** Chart of the game named by the game_name extra. */
public class TableActivity extends AppCompatActivity {
    public TextView titleText;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled);
        titleText = findViewById(R.id.title_text);
        // The extra's key is the game_name string resource, not a literal; a missing extra gives
        // null, and setText(null) shows an empty title.
        titleText.setText(getIntent().getStringExtra(getString(R.string.game_name)));
        new PaymentResponseRunnable(findViewById(R.id.message_text));
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(TableActivity.this, YourService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerTableReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with onResume, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
