package com.dorlelor.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;

import app.handlers.AddCoinClickListener;
import app.handlers.FieldTextWatcher;
import app.handlers.PaymentOrderTask;
import app.handlers.RadioCheckListener;
import app.models.PaymentMethod;

/**
 * Adds coins through the payment gateway: an amount (typed or from a preset button), a payment
 * app, and the add button, which creates the gateway order and opens its payment page.
 */
public class AddCoinActivity extends AppCompatActivity {
    /** Request code of the payment page (WebViewActivityqr). */
    public static final int PAYMENT_REQUEST = 101;

    public EditText amountInput;
    public Button addMoneyButton;
    public PaymentMethod paymentMethod = PaymentMethod.ALL;
    /** The merchant key sent to the gateway; the code holds none, so the request carries no key. */
    public String apiKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coin);

        amountInput = findViewById(R.id.amount_input);
        addMoneyButton = findViewById(R.id.add_money_button);
        amountInput.addTextChangedListener(new FieldTextWatcher(this, 0));
        addMoneyButton.setOnClickListener(v -> addMoney());

        // Each view's index is its AddCoinClickListener mode; 8 (any other) adds 5000.
        int[] buttons = {R.id.add_10000, R.id.add_20000, R.id.back_button, R.id.add_100, R.id.add_300,
                R.id.add_500, R.id.add_1000, R.id.add_2000, R.id.add_5000};
        for (int mode = 0; mode < buttons.length; mode++) {
            findViewById(buttons[mode]).setOnClickListener(new AddCoinClickListener(this, mode));
        }

        RadioGroup methodGroup = findViewById(R.id.payment_method_group);
        methodGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
    }

    /** Puts a preset amount into the field; the watcher updates the add button. */
    public void addAmount(String amount) {
        amountInput.setText(amount);
        amountInput.setSelection(amount.length());
    }

    /**
     * Checks the amount against the stored deposit limits, then creates the gateway order off the
     * main thread with a new client transaction id.
     */
    private void addMoney() {
        int amount = toInt(amountInput.getText().toString(), 0);
        int min = toInt(AppPrefs.getString(this, "minAddamountPoints"), 1);
        int max = toInt(AppPrefs.getString(this, "maxAddamountPoints"), Integer.MAX_VALUE);
        if (amount < min) {
            Toast.makeText(this, "Minimum amount is \u20b9" + min, Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount > max) {
            Toast.makeText(this, "Maximum amount is \u20b9" + max, Toast.LENGTH_SHORT).show();
            return;
        }
        String clientTxnId = "TXN" + System.currentTimeMillis();
        new Thread(new PaymentOrderTask(this, clientTxnId, amount)).start();
    }

    /** A stored or typed whole number, or the fallback when there is none. */
    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Tells the user how the payment page ended. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PAYMENT_REQUEST) return;
        if (resultCode == RESULT_OK && data != null && "success".equals(data.getStringExtra("status"))) {
            Toast.makeText(this, "Payment of \u20b9" + data.getStringExtra("payment_amount") + " successful",
                    Toast.LENGTH_LONG).show();
            amountInput.setText("");
        } else {
            Toast.makeText(this, "Payment not completed", Toast.LENGTH_LONG).show();
        }
    }
}
