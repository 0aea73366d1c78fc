/*
 * Handles taps on the login screen, with mode 0 meaning submit and any other mode meaning resend.
 * Submit has two phases keyed on activity.otpSent. Before an OTP is sent, it validates the number
 * and requests an OTP, with an optional referral code, through ResendOtpCallback. Once one is
 * sent, it checks the OTP and calls verifyOtp with LoginCallback, which re-enables submit when it
 * answers. Each request first shows the progress bar and disables its own button.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import callbacks.ResendOtpCallback;
import app.callbacks.ActivityCallback;
import api.ApiClient;

import com.dorlelor.app.activityclass.AuthActivity;

public final class AuthClickListener implements View.OnClickListener {

    public final int mode;
    public final AuthActivity activity;
    @Override public final void onClick(final View view) {
        switch (mode) {
            case 0:
                onSubmit(activity, view);
                return;
            default:
                onResend(activity, view);
        }
    }
    public AuthClickListener(AuthActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Verifies the OTP once it was sent, otherwise requests one for the entered number
    private void onSubmit(final AuthActivity activity, final View view) {
        if (activity.otpSent) {
            // Null-safe read; a null Editable becomes an empty string.
            String otp = (activity.otpInput.getText() != null) ? activity.otpInput.getText().toString().trim() : "";
            // Falls back to the input field when no number was stored earlier in the flow.
            if (TextUtils.isEmpty(activity.mobileNumber)) {
                activity.mobileNumber = ((activity.mobileInput.getText() != null) ? activity.mobileInput.getText().toString().trim() : "");
            }
            // The regex needs exactly ten ASCII digits. "9876543210" passes, while "98765 43210"
            // and "+919876543210" fail.
            if (!TextUtils.isEmpty(activity.mobileNumber) && activity.mobileNumber.matches("^[0-9]{10}$")) {
                // Only length is checked, at least four characters. "12a4" therefore passes
                // because the characters are not tested as digits.
                if (TextUtils.isEmpty(otp) || otp.length() < 4) {
                    Toast.makeText(activity, "Enter valid OTP", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Submit is disabled before enqueue, so a second tap cannot send another
                // verification while this one is pending.
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.submitButton.setEnabled(false);
                ApiClient.getInstance().verifyOtp(activity.mobileNumber, otp).enqueue(new LoginCallback(activity));
            }
            else {
                Toast.makeText(activity, "Invalid mobile number", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else {
            final String mobile = (activity.mobileInput.getText() != null) ? activity.mobileInput.getText().toString().trim() : "";
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(activity, "Please enter mobile number", Toast.LENGTH_SHORT).show();
            }
            else if (!mobile.matches("^[0-9]{10}$")) {
                Toast.makeText(activity, "Enter valid 10 digit mobile number", Toast.LENGTH_SHORT).show();
            }
            else {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.submitButton.setEnabled(false);
                // The referral code may be empty; it is still sent as an empty string.
                final String trim = (activity.referralInput.getText() != null) ? activity.referralInput.getText().toString().trim() : "";
                ApiClient.getInstance().sendOtp(mobile, trim).enqueue(new ResendOtpCallback(activity, mobile, 10, false));
            }
        }
    }

    private void onResend(final AuthActivity activity, final View view) {
        // Resend depends on mobileNumber having been set earlier in the flow; otherwise it only
        // shows a toast.
        if (TextUtils.isEmpty(activity.mobileNumber)) {
            Toast.makeText(activity, "Mobile number not found", Toast.LENGTH_SHORT).show();
        }
        else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.resendButton.setEnabled(false);
            // Only the resend button is disabled here; submit stays as it was.
            ApiClient.getInstance().resendOtp(activity.mobileNumber).enqueue(new ActivityCallback(activity, 22));
        }
    }

}
