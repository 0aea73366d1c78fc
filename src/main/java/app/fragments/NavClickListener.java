/*
 * Opens a screen from the home fragment when clicked, chosen by mode: 0 opens `AddCoinActivity`, 1
 * `WithdrawNewActivity`, 2 a fixed web page in `WebSiteActivity`, 3 `NewPassActivity`, and any
 * other value `GameValuesActivity`. Each intent uses the host activity as its context and is
 * started through the fragment.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AddCoinActivity;
import com.dorlelor.app.activityclass.GameValuesActivity;
import com.dorlelor.app.activityclass.NewPassActivity;
import com.dorlelor.app.activityclass.WebSiteActivity;
import com.dorlelor.app.activityclass.WithdrawNewActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    public NavClickListener(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Intent intent;
        // The checks run in the order 0, 1, 2, 3, so modes 4 and -1 both reach
        // `GameValuesActivity`.
        if (mode != 0) {
            if (mode == 1) {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), WithdrawNewActivity.class));
            } else if (mode == 2) {
                intent = new Intent(homeFragment.getActivity(), WebSiteActivity.class);
                // The page address is passed as a fixed string extra under the key "url".
                intent.putExtra("url", "https://satta-king-fast.com/");
                homeFragment.startActivity(intent);
            } else if (mode != 3) {
                intent = new Intent(homeFragment.getActivity(), GameValuesActivity.class);
                // The extra's key is read from the string resource `R.string.where`, so the
                // receiving screen must read the same resource to find it; the value is the int 1.
                intent.putExtra(homeFragment.getString(R.string.where), 1);
                homeFragment.startActivity(intent);
            } else {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), NewPassActivity.class));
            }
        } else {
            homeFragment.startActivity(new Intent(homeFragment.getActivity(), AddCoinActivity.class));
        }
    }
}
