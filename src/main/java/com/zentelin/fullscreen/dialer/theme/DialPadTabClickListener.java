/*
 * Scrolls the main pager smoothly to page 3 and logs a DialPad tab click through the activity's
 * shared analytics tracker.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for Starting_Activity
 */

class DialPadTabClickListener implements View.OnClickListener {
    final Starting_Activity activity;
    DialPadTabClickListener(Starting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Index 3 is the page StartingPageChangeListener handles as DialpadFragment.
        Starting_Activity.viewPager.setCurrentItem(3, true);
        AnalyticsHelper.logAnalyticsEvent(activity.getString(R.string.main_fragment_click),
                activity.getString(R.string.main_fragment_name), "DialPad", Starting_Activity.tracker);
    }
}
