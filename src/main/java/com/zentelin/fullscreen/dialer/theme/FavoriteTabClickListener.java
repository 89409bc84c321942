/*
 * Scrolls the main pager smoothly to page 0 and logs a Favorite tab click through the activity's
 * shared analytics tracker.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for Starting_Activity
 */

class FavoriteTabClickListener implements View.OnClickListener {
    final Starting_Activity activity;
    FavoriteTabClickListener(Starting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Index 0 is the page StartingPageChangeListener handles as FavoritesFragment.
        Starting_Activity.viewPager.setCurrentItem(0, true);
        AnalyticsHelper.logAnalyticsEvent(activity.getString(R.string.main_fragment_click),
                activity.getString(R.string.main_fragment_name), "Favorite", Starting_Activity.tracker);
    }
}
