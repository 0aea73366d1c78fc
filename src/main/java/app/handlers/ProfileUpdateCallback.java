/*
 * Handles the reply to a profile update from UserInfoActivity. On a success status, the form goes
 * back to read-only: update is hidden, edit is shown, and the name and email inputs are disabled.
 * If the dashboard pager exists, it also moves to the first page. A session code signs out and
 * opens AuthActivity. Every outcome shows a toast and hides the progress bar.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.DashboardActivity;
import com.dorlelor.app.activityclass.UserInfoActivity;
import com.dorlelor.app.adapterclass.NonSwipeableViewPager;
import com.dorlelor.app.responseclass.DataLogIN;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileUpdateCallback implements Callback {

    public final UserInfoActivity screen;
    public final UserInfoActivity host;
    @Override public final void onFailure(final Call call, final Throwable error) {
        onFailure(screen, host, error);
    }
    @Override public final void onResponse(final Call call, final Response response) {
        onResponse(host, screen, response);
    }
    /**
     * The third argument is not stored.
     */
    public ProfileUpdateCallback(UserInfoActivity screen, UserInfoActivity host, String value) {
        this.screen = screen;
        this.host = host;
    }

    private void onFailure(final UserInfoActivity screen, final UserInfoActivity host, final Throwable error) {
        screen.progressBar.setVisibility(View.GONE);
        System.out.println("updateProfile error " + error);
        Toast.makeText(host, screen.getString(R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show();
    }

    private void onResponse(final UserInfoActivity host, final UserInfoActivity screen, final Response response) {
        if (response.raw().isSuccessful()) {
            final DataLogIN login = (DataLogIN) response.body();
            // 505 means the session is no longer valid
            if (login.getCode().equalsIgnoreCase("505")) {
                AppPrefs.signOut(host);
                Toast.makeText(host, login.getMessage(), Toast.LENGTH_SHORT).show();
                screen.startActivity(new Intent(host, AuthActivity.class));
                screen.finish();
            }
            // This is a separate if rather than else-if, so it is evaluated even after the
            // sign-out branch has called finish.
            if (login.getStatus().equalsIgnoreCase(screen.getString(R.string.success))) {
                screen.updateButton.setVisibility(View.GONE);
                screen.editButton.setVisibility(View.VISIBLE);
                screen.nameInput.setEnabled(false);
                screen.emailInput.setEnabled(false);
                // viewPager is a static field; when it is null, the page change is skipped.
                NonSwipeableViewPager pager = DashboardActivity.viewPager;
                if (pager != null) pager.setCurrentItem(0);
                Toast.makeText(screen, login.getMessage(), Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(screen, login.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(screen, screen.getString(R.string.internal_server_error), Toast.LENGTH_SHORT).show();
        }
        // Runs after every branch, including the HTTP error one.
        screen.progressBar.setVisibility(View.GONE);
    }

}
