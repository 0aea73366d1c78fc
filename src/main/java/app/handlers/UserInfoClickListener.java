package app.handlers;

import android.view.View;

import com.dorlelor.app.activityclass.UserInfoActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;

import api.ApiClient;

/** Mode 0 unlocks the name and email and shows Update; any other mode sends them as the new profile. */
public final class UserInfoClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int mode;

    public UserInfoClickListener(UserInfoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.nameInput.setEnabled(true);
                activity.emailInput.setEnabled(true);
                activity.editButton.setVisibility(View.GONE);
                activity.updateButton.setVisibility(View.VISIBLE);
                break;
            default:
                activity.progressBar.setVisibility(View.VISIBLE);
                String name = activity.nameInput.getText().toString().trim();
                ApiClient.getInstance().updateProfile(AppPrefs.getSignInToken(activity), name, activity.emailInput.getText().toString().trim())
                        .enqueue(new ProfileUpdateCallback(activity, activity, name));
                break;
        }
    }
}
