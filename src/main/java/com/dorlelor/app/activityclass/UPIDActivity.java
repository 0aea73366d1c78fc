/*
 * Lets the user edit one payout UPI id. onCreate reads the type extra, fills the input from the
 * preference key at that index of UPI_KEYS and sets this activity as the save button's listener.
 * onClick shows the progress view and sends the token, the type as text and the typed id;
 * MultiPurposeCallback in mode 3 handles the reply. The connectivity receiver is registered in
 * onResume and removed in onPause.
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

import api.ApiClient;
import app.handlers.MultiPurposeCallback;
import app.handlers.ReceiverRegistrar;
import utils.PaymentResponseRunnable;

/**
 * Edits one of the three stored UPI ids, chosen by the int extra under UpI_ta (upiType 1, 2 or 3:
 * pUPIId, ppUPIId, gPayUPIId). Save sends it; MultiPurposeCallback mode 3 stores it and goes back.
 */
public class UPIDActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The array is indexed directly by upiType: slot 0 holds no key, so the types start at 1, and
     * type 2 reads "ppUPIId".
     */
    public static final String[] UPI_KEYS = {null, "pUPIId", "ppUPIId", "gPayUPIId"};
    public View progressView;
    public int upiType;
    public EditText upiInput;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upid);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
        // Defaults to 0 when the extra is missing, which points at the empty first slot of
        // UPI_KEYS.
        upiType = getIntent().getIntExtra(getString(R.string.UpI_ta), 0);
        upiInput = findViewById(R.id.upi_input);
        progressView = findViewById(R.id.progress_view);
        upiInput.setText(AppPrefs.getString(this, UPI_KEYS[upiType]));
        findViewById(R.id.save_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Shown before the request; nothing in this class hides it again.
        progressView.setVisibility(View.VISIBLE);
        ((retrofit2.Call) ApiClient.getInstance().upiUpdate(AppPrefs.getSignInToken(this), String.valueOf(upiType),
                upiInput.getText().toString())).enqueue(new MultiPurposeCallback(this, 3));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerUPIDReceiver(this, PaymentResponseRunnable.receiver, intentFilter);
        } else {
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }
}
