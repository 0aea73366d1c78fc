/*
 * Collects a withdrawal request. The user enters an amount, picks a payout method (UPI, bank
 * account or QR image) and fills in that method's fields, and the submit click listener leads to
 * submitWithdrawal, which sends the request with the stored sign-in token. The amount field's
 * watcher and updateMethodVisibility limit the methods offered by amount, while selectMethod keeps
 * paymentMethod, the visible input block and the selector backgrounds in step. onCreate also shows
 * the stored wallet balance, the minimum amount and the withdrawal time window from shared
 * preferences, and requests user info with WithdrawInfoCallback.
 */
package com.dorlelor.app.activityclass;

import tasks.HandlerTask;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;
import com.dorlelor.app.responseclass.DataLogIN;
import com.dorlelor.app.shareprefclass.AppPrefs;
import com.dorlelor.app.shareprefclass.YourService;

import java.text.SimpleDateFormat;

import app.handlers.FieldTextWatcher;
import app.handlers.MultiPurposeCallback;
import app.handlers.ReceiverRegistrar;
import app.handlers.WithdrawClickListener;
import app.handlers.WithdrawInfoCallback;

import api.ApiClient;

import utils.PaymentResponseRunnable;

public class WithdrawNewActivity extends AppCompatActivity {
    public TextView balanceText,titleText,minAmountText,qrStatusText,timeWindowText;
    public EditText amountInput, bankNameInput, accountHolderInput, bankAccountInput, ifscInput,remarkInput;
    public LinearLayout bankLayout, upiLayout, qrLayout,balanceLayout,upiOption,bankOption, qrOption;
    /**
     * Passed as the note argument in submitWithdrawal.
     */
    public String note = "" ;
    /**
     * Holds "upi", "bank_name" or "qr"; selectMethod stores "bank_name" for its "bank" case, so
     * any check for the bank choice must compare with "bank_name". The "upi" start value is
     * replaced in onCreate, because updateMethodVisibility reads an empty amount there and selects
     * bank.
     */
    public String paymentMethod = "upi"; // Default
    /**
     * When this is set, choosing the bank method copies its bank name, account holder, account
     * number and IFSC code into the inputs.
     */
    public DataLogIN.Data userData;
    public ImageView qrImage,upiIcon;
    public IntentFilter intentFilter; // Global IntentFilter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_new);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(WithdrawNewActivity.this, YourService.class));

        balanceText = findViewById(R.id.wallet_balance);
        // Balance comes from AppPrefs.getPoints. It is set again in onResume so it reflects changes made while
        // the screen was away.
        balanceText.setText("₹ "+AppPrefs.getPoints(this));
        balanceLayout = findViewById(R.id.balance_layout);

        // Payment blocks
        bankLayout = findViewById(R.id.bank_block);

        upiOption = findViewById(R.id.upi_method);
        bankOption = findViewById(R.id.bank_method);
        qrOption = findViewById(R.id.qr_method);

        upiLayout = findViewById(R.id.upi_block);

        amountInput = findViewById(R.id.amount_input);
        amountInput.addTextChangedListener(new FieldTextWatcher(this, 2));
        bankNameInput = findViewById(R.id.bank_name_input);
        accountHolderInput = findViewById(R.id.account_holder_name_input);
        bankAccountInput = findViewById(R.id.bank_account_number_input);
        ifscInput = findViewById(R.id.ifsc_code_input);

        bankLayout = findViewById(R.id.bank_block);
        upiLayout = findViewById(R.id.upi_block);
        qrLayout = findViewById(R.id.qr_block);

        upiOption = findViewById(R.id.upi_method);
        bankOption = findViewById(R.id.bank_method);
        qrOption = findViewById(R.id.qr_method);

        upiIcon = findViewById(R.id.check_botton_group_Recharge_UPI);
        titleText = findViewById(R.id.payment_type_text);
        qrStatusText = findViewById(R.id.qr_code_upload);
        qrImage = findViewById(R.id.qr_code_view);

        LinearLayout submitButton = findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new WithdrawClickListener(this, 0));

        remarkInput = findViewById(R.id.remark_input);

        minAmountText = findViewById(R.id.min_amount_txt);
        timeWindowText = findViewById(R.id.time_window_txt);

        String minAmount =getSharedPreferences("appName", MODE_PRIVATE).getString("minextractcoins",null);

        balanceLayout.setOnClickListener(new WithdrawClickListener(this, 1));

        minAmountText.setText("Enter Amount (Min " +minAmount+ ")");
        // Format Open & Close times
        String openTime = getSharedPreferences("appName", MODE_PRIVATE).getString("withdraw_open_time",null); // e.g. "09:00"
        String closeTime = getSharedPreferences("appName", MODE_PRIVATE).getString("withdraw_close_time",null); // e.g. "21:00"

        if (openTime != null && closeTime != null) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
                SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");

                String openFormatted = outputFormat.format(inputFormat.parse(openTime));
                String closeFormatted = outputFormat.format(inputFormat.parse(closeTime));

                timeWindowText.setText(openFormatted + " To " + closeFormatted);
            } catch (Exception e) {
                // fallback if parsing fails
                timeWindowText.setText(openTime + " To " + closeTime);
            }
        }

        upiOption.setOnClickListener(new WithdrawClickListener(this, 2));
        bankOption.setOnClickListener(new WithdrawClickListener(this, 3));
        qrOption.setOnClickListener(new WithdrawClickListener(this, 4));
        qrLayout.setOnClickListener(new WithdrawClickListener(this, 6));

        String signInToken = getSharedPreferences("appName", MODE_PRIVATE).getString("SignInToken",null);

        // The user-info request is asynchronous, so its callback runs after updateMethodVisibility
        // below has already chosen the first method.
        ApiClient.getInstance().GetUserInfo(signInToken,"").enqueue(new WithdrawInfoCallback(this));
        // An empty amount reads as 0 here, so the screen opens with only the bank option visible
        // and bank selected.
        updateMethodVisibility();

        View btnRecharge = findViewById(R.id.recharge_btn);
        btnRecharge.setOnClickListener(new WithdrawClickListener(this, 5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        balanceText.setText("₹ "+AppPrefs.getPoints(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            ReceiverRegistrar.registerWithdrawReceiver(this, PaymentResponseRunnable.receiver,intentFilter);
        } else {
            // Android 12 and below
            registerReceiver(PaymentResponseRunnable.receiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(PaymentResponseRunnable.receiver);
    }

    /**
     * Returns 0 for anything Integer.parseInt rejects: an empty field, a decimal such as "500.50",
     * a grouped value such as "1,000", or a number outside the int range. Surrounding spaces are
     * trimmed first, so " 2500 " reads as 2500.
     */
    public int readAmount() {
        int n = 0;
        try {
            n = Integer.parseInt(amountInput.getText().toString().trim());
        } catch (Exception ignored) {}
        return n;
    }

    public void updateMethodVisibility() {
        int amt = readAmount();

        // Example: 1500 is below 2000, so UPI and QR are hidden and bank is selected unless it is
        // already chosen. 2500 shows all three options and switches a bank choice to UPI, while a
        // UPI or QR choice is kept.
        if (amt < 2000) {
            // <2000: ONLY Bank
            bankOption.setVisibility(View.VISIBLE);
            upiOption.setVisibility(View.GONE);
            qrOption.setVisibility(View.GONE);
            // Compares with "bank_name" because that is what selectMethod stores for "bank";
            // comparing with "bank" would reselect the method and refill the bank fields on every
            // call.
            if (!paymentMethod.equals("bank_name")) selectMethod("bank");
        } else {
            // >=2000: Bank, UPI, QR sab visible
            bankOption.setVisibility(View.VISIBLE);
            upiOption.setVisibility(View.VISIBLE);
            qrOption.setVisibility(View.VISIBLE);
            if (paymentMethod.equals("bank_name")) {
                // agar pehle bank select tha, toh UPI default select kar do
                selectMethod("upi");
            }
        }
    }

    public void selectMethod(String method) {
        // Set first, so an unknown string such as "x" is still recorded while every block stays
        // hidden and every selector shows unselected.
        paymentMethod = method;
        // Hide all blocks first
        bankLayout.setVisibility(View.GONE);
        upiLayout.setVisibility(View.GONE);
        qrLayout.setVisibility(View.GONE);
        upiIcon.setVisibility(View.GONE);

        // Reset all selector backgrounds to unselected
        upiOption.setBackgroundResource(R.drawable.payment_method_unselected);
        bankOption.setBackgroundResource(R.drawable.payment_method_unselected);
        qrOption.setBackgroundResource(R.drawable.payment_method_unselected);

        switch (method) {
            case "upi":
                upiOption.setBackgroundResource(R.drawable.payment_method_selected);
                upiLayout.setVisibility(View.VISIBLE);
                upiIcon.setVisibility(View.VISIBLE);
                titleText.setText("Withdraw using UPI ID");
                paymentMethod = "upi";
                break;
            case "bank":
                bankOption.setBackgroundResource(R.drawable.payment_method_selected);
                bankLayout.setVisibility(View.VISIBLE);
                titleText.setText("Withdraw to Bank Account");
                // Stored as "bank_name" rather than "bank", and updateMethodVisibility relies on
                // this value.
                paymentMethod = "bank_name";
                // Pre-fill data
                if (userData != null) {
                    bankNameInput.setText(userData.getBank_name());
                    accountHolderInput.setText(userData.getAccount_holder_name());
                    bankAccountInput.setText(userData.getBank_account_no());
                    ifscInput.setText(userData.getIfsc_code());
                }
                break;
            case "qr":
                qrOption.setBackgroundResource(R.drawable.payment_method_selected);
                qrLayout.setVisibility(View.VISIBLE);
                titleText.setText("Withdraw via QR Code");
                paymentMethod = "qr";
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 101 with RESULT_OK and a URI are handled; a cancelled pick
        // leaves the preview and status text unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            qrImage.setImageURI(data.getData());
            qrStatusText.setText("QR Uploaded");
            Uri uri = data.getData();
            // HandlerTask receives the URI on a new thread, which keeps its work off the main
            // thread.
            new Thread(new HandlerTask(13, this, uri)).start();
        }
    }

    /**
     * The request is sent with, in order: the SignInToken from shared preferences, the token
     * parameter, method, amount, the account holder input's current text, upiBankId, remark, null,
     * the note field and accHolder.
     */
    public void submitWithdrawal(String token, String method, String amount, String remark, String upiBankId, String accHolder) {

        // Raw Call: the reply goes to MultiPurposeCallback, which takes any body.
        ((retrofit2.Call) ApiClient.getInstance().requestWithdrawal(
                getSharedPreferences("appName", MODE_PRIVATE).getString("SignInToken", null),
                token,
                method,
                amount,
                accountHolderInput.getText().toString(),
                upiBankId,
                remark,
                null,
                note,
                accHolder
        )).enqueue(new MultiPurposeCallback(WithdrawNewActivity.this, 6));
    }

}
