/*
 * A profile screen that fills its inputs from the stored preferences. It gives each button a
 * UserInfoClickListener with this activity, mode 0 for Edit and mode 1 for Update. The message
 * view is wrapped in a PaymentResponseRunnable and YourService is started. The shared connectivity
 * receiver is held between onResume and onPause.
 */
package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import app.handlers.ReceiverRegistrar;
import app.handlers.UserInfoClickListener;
import utils.PaymentResponseRunnable;

/** Profile: shows the stored name, email and phone; Edit unlocks the name and email, Update sends them. */
public class UserInfoActivity extends AppCompatActivity {
    public View progressBar;
    public View editButton;
    public View updateButton;
    public EditText nameInput;
    public EditText emailInput;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        progressBar = findViewById(R.id.progressBar);
        editButton = findViewById(R.id.editButton);
        updateButton = findViewById(R.id.updateButton);
        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        // A key that is absent from the preferences gives null, and setText(null) leaves the field
        // empty.
        nameInput.setText(AppPrefs.getString(this, "userName"));
        emailInput.setText(AppPrefs.getString(this, "ClientMail"));
        ((EditText) findViewById(R.id.phoneInput)).setText(AppPrefs.getString(this, "phoneNumber"));
        editButton.setOnClickListener(new UserInfoClickListener(this, 0));
        updateButton.setOnClickListener(new UserInfoClickListener(this, 1));
        // Built with the message text view; the instance is not stored in this class.
        new PaymentResponseRunnable(findViewById(R.id.message_text));
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerUserInfoReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances onResume; the static receiver is shared by every screen, so each one must
        // remove it when it leaves the front.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
