/*
 * Scrolls the main pager smoothly to page 1 and logs a Recent tab click through the activity's
 * shared analytics tracker.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for Starting_Activity
 */

class RecentTabClickListener implements View.OnClickListener {
    final Starting_Activity activity;
    RecentTabClickListener(Starting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Index 1 is the page StartingPageChangeListener handles as RecentFragment.
        Starting_Activity.viewPager.setCurrentItem(1, true);
        AnalyticsHelper.logAnalyticsEvent(activity.getString(R.string.main_fragment_click),
                activity.getString(R.string.main_fragment_name), "Recent", Starting_Activity.tracker);
    }
}
