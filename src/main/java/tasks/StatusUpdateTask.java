package tasks;

import android.view.View;

import com.dorlelor.app.activityclass.RegistrationActivity;

import org.json.JSONObject;

import app.fragments.HomeFragment;
import app.fragments.LinkClickListener;

/**
 * Puts the contact details on a screen, on the main thread. Mode 11 gives the home screen's
 * WhatsApp and phone cards their links; mode 6 shows the WhatsApp number on the registration screen.
 */
public final class StatusUpdateTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int mode;

    public StatusUpdateTask(Object owner, Object first, Object second, int mode) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 11: {
                HomeFragment fragment = (HomeFragment) owner;
                if (fragment.whatsappCard != null) fragment.whatsappCard.setOnClickListener(new LinkClickListener(fragment, (String) first, 0));
                if (fragment.phoneCard != null) fragment.phoneCard.setOnClickListener(new LinkClickListener(fragment, (String) second, 1));
                return;
            }
            default: {
                RegistrationActivity activity = (RegistrationActivity) owner;
                activity.progressBar.setVisibility(View.GONE);
                activity.whatsappText.setText(((JSONObject) second).optString("whatsapp_no"));
            }
        }
    }
}
