/*
 * The screen is the activity the toasts and any sign-out act on.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.responseclass.DataMain;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to a bid screen's request: the server's message is shown, and code "505"
 * signs out and opens AuthActivity.
 */
public final class BidReplyCallback implements Callback<DataMain> {

    public final Activity screen;

    public BidReplyCallback(Activity screen) {
        this.screen = screen;
    }

    @Override public final void onFailure(final Call<DataMain> call, final Throwable error) {
        // A network failure shows a fixed retry message and changes nothing else.
        Toast.makeText(screen, screen.getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
    }

    @Override public final void onResponse(final Call<DataMain> call, final Response<DataMain> response) {
        final DataMain data = response.body();
        // A null body means an HTTP error or an empty reply, and nothing further is read.
        if (data == null) {
            Toast.makeText(screen, screen.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(screen, data.getMessage(), Toast.LENGTH_SHORT).show();
        // The literal comes first, so a null code just skips sign-out. finish removes the bid
        // screen so Back cannot return to it after signing out.
        if ("505".equals(data.getCode())) {
            AppPrefs.signOut(screen);
            screen.startActivity(new Intent(screen, AuthActivity.class));
            screen.finish();
        }
    }
}
