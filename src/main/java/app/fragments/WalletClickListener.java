/*
 * One listener class serves eight wallet buttons; the action number fixed at construction decides
 * which activity onClick starts through the owning fragment. Actions 0 and 6 open AddCoinActivity,
 * action 1 and any unlisted value open WithdrawNewActivity, and action 2 opens BActivity. Actions
 * 3, 4 and 5 open UPIDActivity with an int extra of 1, 2 or 3 stored under a key read from string
 * resources.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AddCoinActivity;
import com.dorlelor.app.activityclass.BActivity;
import com.dorlelor.app.activityclass.UPIDActivity;
import com.dorlelor.app.activityclass.WithdrawNewActivity;

public final class WalletClickListener implements View.OnClickListener {
    public final int action;
    public final WalletFragment fragment;
    public final Context context;

    public WalletClickListener(WalletFragment fragment, Context ctx, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = ctx;
    }

    /**
     * Starting through the fragment rather than the context keeps the launch tied to the
     * fragment's host.
     */
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                fragment.startActivity(new Intent(context, AddCoinActivity.class));
                return;
            }
            case 1: {
                fragment.startActivity(new Intent(context, WithdrawNewActivity.class));
                return;
            }
            case 2: {
                fragment.startActivity(new Intent(context, BActivity.class));
                return;
            }
            case 3: {
                Intent intent = new Intent(context, UPIDActivity.class);
                // fragment.getString needs the fragment attached; on a detached fragment it throws
                // IllegalStateException.
                intent.putExtra(fragment.getString(R.string.UpI_ta), 1);
                fragment.startActivity(intent);
                return;
            }
            case 4: {
                Intent intent = new Intent(context, UPIDActivity.class);
                intent.putExtra(fragment.getString(R.string.UpI_ta), 2);
                fragment.startActivity(intent);
                return;
            }
            case 5: {
                Intent intent = new Intent(context, UPIDActivity.class);
                intent.putExtra(fragment.getString(R.string.UpI_ta), 3);
                fragment.startActivity(intent);
                return;
            }
            case 6: {
                fragment.startActivity(new Intent(context, AddCoinActivity.class));
                return;
            }
            // Handles action 7 from WalletFragment and any other unlisted value.
            default: {
                fragment.startActivity(new Intent(context, WithdrawNewActivity.class));
                return;
            }
        }
    }
}
