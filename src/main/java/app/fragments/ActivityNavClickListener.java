/*
 * Opens one of three screens from the home fragment when a view is clicked, chosen by the mode
 * given at construction: 0 opens `AddCoinActivity`, 1 opens `WithdrawNewActivity`, and any other
 * value opens `DisawarActivity`. Each intent uses the fragment's host activity as its context and
 * is started through the fragment itself.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorlelor.app.activityclass.AddCoinActivity;
import com.dorlelor.app.activityclass.DisawarActivity;
import com.dorlelor.app.activityclass.WithdrawNewActivity;

public final class ActivityNavClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    public ActivityNavClickListener(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Intent intent;
        FragmentActivity activity;
        // Any mode other than 0 or 1 falls to the default branch, so mode 5 or -1 also opens
        // `DisawarActivity`.
        switch (this.mode) {
            case 0:
                activity = homeFragment.getActivity();
                intent = new Intent(activity, AddCoinActivity.class);
                break;
            case 1:
                activity = homeFragment.getActivity();
                intent = new Intent(activity, WithdrawNewActivity.class);
                break;
            default:
                activity = homeFragment.getActivity();
                intent = new Intent(activity, DisawarActivity.class);
                break;
        }
        // The fragment starts the intent; the activity fetched above serves only as the intent's
        // context.
        homeFragment.startActivity(intent);
    }
}
