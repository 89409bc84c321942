/*
 * Keeps the main screen in step with the pager: each page selection shows the tab bar, clears
 * actionPending and refreshes that page's fragment. A fragment is looked up by its pager tag only
 * while its field is null, then kept on the activity for later selections. The dialpad page calls
 * onDialpadSelected, and the other four pages call onOtherTabSelected.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * OnPageChangeListener for Starting_Activity
 */

class StartingPageChangeListener implements ViewPager.OnPageChangeListener {
    final Starting_Activity activity;
    StartingPageChangeListener(Starting_Activity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is not needed; only the settled selection drives updates.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabsView.setVisibility(View.VISIBLE);
        activity.actionPending = false;
        // Positions outside 0 to 4 change nothing beyond the tab bar and the flag.
        switch (position) {
            case 3:
                // The tag "android:switcher:" + pager id + ":" + position is the form
                // FragmentPagerAdapter gives its pages, so page 3 is found under the tag ending
                // ":3".
                if (activity.dialpadFragment == null) {
                    activity.dialpadFragment = (DialpadFragment) activity
                            .getSupportFragmentManager().findFragmentByTag(
                                    "android:switcher:" + R.id.pager + ":"
                                            + position);
                }
                activity.dialpadFragment.applyActivityBackgrounds();
                activity.onDialpadSelected();
                break;
            // Page 1 is RecentFragment, refreshed each time it is selected.
            case 1:
                if (activity.recentFragment == null) {
                    activity.recentFragment = (RecentFragment) activity
                            .getSupportFragmentManager().findFragmentByTag(
                                    "android:switcher:" + R.id.pager + ":"
                                            + position);
                }
                activity.recentFragment.refresh();
                activity.onOtherTabSelected();
                break;
            // Page 0 is FavoritesFragment, which reapplies its tab backgrounds.
            case 0:
                if (activity.favoritesFragment == null) {
                    activity.favoritesFragment = (FavoritesFragment) activity
                            .getSupportFragmentManager().findFragmentByTag(
                                    "android:switcher:" + R.id.pager + ":"
                                            + position);
                }
                activity.favoritesFragment.applyTabBackgrounds();
                activity.onOtherTabSelected();
                break;
            // Page 2 is DetailNavigation, refreshed on each selection like page 1.
            case 2:
                if (activity.detailNavigation == null) {
                    activity.detailNavigation = (DetailNavigation) activity
                            .getSupportFragmentManager().findFragmentByTag(
                                    "android:switcher:" + R.id.pager + ":"
                                            + position);
                }
                activity.detailNavigation.refresh();
                activity.onOtherTabSelected();
                break;
            // Page 4 is SettingsFragment, which sets up its icons again.
            case 4:
                if (activity.settingsFragment == null) {
                    activity.settingsFragment = (SettingsFragment) activity
                            .getSupportFragmentManager().findFragmentByTag(
                                    "android:switcher:" + R.id.pager + ":"
                                            + position);
                }
                activity.settingsFragment.setupIcons();
                activity.onOtherTabSelected();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
