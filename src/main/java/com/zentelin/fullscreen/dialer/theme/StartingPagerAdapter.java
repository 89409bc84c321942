package com.zentelin.fullscreen.dialer.theme;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of Starting_Activity. FragmentPagerAdapter tags each page "android:switcher:<pager
 * id>:<position>", the tag StartingPageChangeListener looks the fragments up by.
 */
class StartingPagerAdapter extends FragmentPagerAdapter {

    StartingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FavoritesFragment();
            case 1:
                return new RecentFragment();
            case 2:
                return new DetailNavigation();
            case 3:
                return new DialpadFragment();
            default:
                return new SettingsFragment();
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
