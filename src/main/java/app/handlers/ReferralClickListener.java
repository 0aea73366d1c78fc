/*
 * One listener class serves three referral buttons, chosen by mode. Mode 0 copies the activity's
 * referralCode to the clipboard and confirms with a toast. Mode 1 opens a wa.me link carrying a
 * share message, and any other value only shows a fixed toast.
 */
package app.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.activityclass.ReferralActivity;

public final class ReferralClickListener implements View.OnClickListener {

    public final int mode;
    public final ReferralActivity activity;

    public ReferralClickListener(ReferralActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        switch (mode) {
            case 0: copyCode(); break;
            case 1: shareCode(); break;
            default: showStatus(); break;
        }
    }

    // Copies the referral code to the clipboard.
    private void copyCode() {
        ReferralActivity activity = this.activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; what gets pasted is referralCode itself.
        ClipData clip = ClipData.newPlainText("Referral Code", activity.referralCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "Referral code copied", Toast.LENGTH_SHORT).show();
    }

    // Shares the referral message via WhatsApp; a preset message wins over the default text.
    private void shareCode() {
        ReferralActivity activity = this.activity;
        String shareMessage = activity.shareMessage;
        // A non-empty shareMessage is sent unchanged. When it is null or empty, the text is built
        // from userName, referralCode, downloadLink and percent, and any of these that is null
        // appears as the word null.
        String shareText = shareMessage != null && !shareMessage.isEmpty() ? activity.shareMessage
                : "Apne dosto ko " + activity.userName + " app share karo.\n\nReferral Code: " + activity.referralCode + "\nDownload App: " + activity.downloadLink + "\n\nEarn " + activity.percent + "% on every deposit + Lifetime earning!";
        // Uri.encode escapes spaces, newlines and percent signs, so the whole message stays a
        // single text query value.
        String url = "https://wa.me/?text=" + Uri.encode(shareText);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }

    private void showStatus() {
        ReferralActivity activity = this.activity;
        Toast.makeText(activity, "Referral Status Clicked", Toast.LENGTH_SHORT).show();
    }
}
