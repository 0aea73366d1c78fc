/*
 * Supplies the three dashboard pages to a ViewPager and builds a new fragment whenever the pager
 * asks for a position it holds none for.
 */
package com.dorlelor.app.adapterclass;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.GameListFragment;
import app.fragments.HomeFragment;
import app.fragments.WalletFragment;

/** The dashboard's pages: 0 Home, 1 Games, 2 Wallet. */
public class DashboardPagerAdapter extends FragmentPagerAdapter {
    public DashboardPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page reaches RESUMED; the other pages stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new GameListFragment();
            default:
                return new WalletFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the switch: position 2, like any position above 1, falls to default.
        return 3;
    }
}
