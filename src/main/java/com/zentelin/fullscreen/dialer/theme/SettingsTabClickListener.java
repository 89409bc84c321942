/*
 * Scrolls the main pager smoothly to page 4 and logs a Settings tab click through the activity's
 * shared analytics tracker.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for Starting_Activity
 */

class SettingsTabClickListener implements View.OnClickListener {
    final Starting_Activity activity;
    SettingsTabClickListener(Starting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Index 4 is the page StartingPageChangeListener handles as SettingsFragment.
        Starting_Activity.viewPager.setCurrentItem(4, true);
        AnalyticsHelper.logAnalyticsEvent(activity.getString(R.string.main_fragment_click),
                activity.getString(R.string.main_fragment_name), "Settings", Starting_Activity.tracker);
    }
}
