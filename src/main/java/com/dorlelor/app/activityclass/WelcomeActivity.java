/*
 * Acts as the launch screen. It applies the saved language, using English on first run, and sends
 * a signed-in user straight to the dashboard. Otherwise it shows the welcome layout, starts
 * YourService and requests app_version.php from the API base URL, with the reply handled by
 * MultiPurposeCallback. openNextScreenDelayed posts a DelayedLaunchRunnable after two seconds, and
 * openNextScreen goes to the notification permission screen or to AuthActivity. A receiver for the
 * "checkingInternet" action is registered in onResume and unregistered in onPause.
 */
package com.dorlelor.app.activityclass;

import runnables.DelayedLaunchRunnable;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import h.p_2;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.handlers.MultiPurposeCallback;
import app.handlers.ReceiverRegistrar;

import utils.ApiConfig;
import utils.PaymentResponseRunnable;

public class WelcomeActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public MaterialTextView messageText;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply saved language before setContentView
        SharedPreferences prefs = getSharedPreferences("appName", MODE_PRIVATE);
        String savedLangCode = prefs.getString("SelectedLanguage", null);

        // With no saved code, the local value is set to "en" so this launch uses English whatever
        // the preference write does.
        if (savedLangCode == null) {
            // First launch → save default English
            savedLangCode = "en";
            AppPrefs.putString(this, "SelectedLanguage", "en");
            AppPrefs.putBoolean(this, "IsLanguageSet", true);

        }

        // Runs before super.onCreate and setContentView so that resources inflated afterwards use
        // the chosen locale.
        LanguageActivity.applyLanguage(this, savedLangCode);

        super.onCreate(savedInstanceState);

        SharedPreferences sp = getSharedPreferences("appName", MODE_PRIVATE);
        boolean signinSuccess = sp.getBoolean("signinSuccess", false);
        if (signinSuccess) {
            Intent mainIntent = new Intent(WelcomeActivity.this, DashboardActivity.class);
            // NEW_TASK together with CLEAR_TASK leaves the dashboard as the only activity in the
            // task, so pressing back does not return here.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
            finish();
            // Returning here skips the layout, the service start and the version request for
            // signed-in users.
            return;
        }

        p_2.m();
        setContentView(R.layout.activity_welcome);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.App_status_level_1));

        // Views
        progressBar = findViewById(R.id.progress_circular);
        messageText = findViewById(R.id.message_text);
        new PaymentResponseRunnable(messageText);

        // Broadcast setup
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(WelcomeActivity.this, YourService.class));

        // Check app version
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ApiConfig.getBaseUrl()+"app_version.php")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new MultiPurposeCallback(WelcomeActivity.this, 5));
    }


    // Posts the delayed launch task after 2 seconds
    public static void openNextScreenDelayed(WelcomeActivity activity) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        new Handler().postDelayed(new DelayedLaunchRunnable(activity, 24), 2000L);
    }

    public void openNextScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) on; on
            // older versions the check is skipped and the flow goes straight to AuthActivity.
            if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission not granted → show Notification permission screen
                Intent intent = new Intent(this, NotificationPermissionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            }
        }

        // If permission already granted (or below Android 13)
        Intent authIntent = new Intent(this, AuthActivity.class);
        authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(authIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            ReceiverRegistrar.registerWelcomeReceiver(this, PaymentResponseRunnable.receiver,intentFilter);
        } else {
            // Android 12 and below
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so onResume must have
        // run before this.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
