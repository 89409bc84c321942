/*
 * Refreshes the fragment of the page the user lands on in the groups pager: page 0 shows the
 * all-groups fragment and page 1 the favorites. When the activity's reference is null, the
 * fragment is looked up by the tag FragmentPagerAdapter gave it, then cached on the activity.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.support.v4.view.ViewPager;

import com.zentelin.fullscreen.dialer.theme.R;

class GroupPageChangeListener implements ViewPager.OnPageChangeListener {

    final BusinessDialerMainActivity activity;

    GroupPageChangeListener(BusinessDialerMainActivity businessDialerMainActivity) {
        activity = businessDialerMainActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0:
                if (activity.allGroupFragment == null) {
                    // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item
                    // id>", and the item id here equals the position. If the pager has not added
                    // that fragment, the lookup gives null and the refresh call throws.
                    activity.allGroupFragment = (AllGroupFragment) activity
                            .getSupportFragmentManager()
                            .findFragmentByTag("android:switcher:" + R.id.group_pager + ":" + position);
                }
                activity.allGroupFragment.refresh();
                break;
            case 1:
                if (activity.favoriteGroupFragment == null) {
                    activity.favoriteGroupFragment = (FavoriteGroupFragment) activity
                            .getSupportFragmentManager()
                            .findFragmentByTag("android:switcher:" + R.id.group_pager + ":" + position);
                }
                activity.favoriteGroupFragment.refresh();

                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
