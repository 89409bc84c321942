/*
 * Scrolls the main pager smoothly to page 2 and logs a Contacts tab click through the activity's
 * shared analytics tracker.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for Starting_Activity
 */

class ContactsTabClickListener implements View.OnClickListener {
    final Starting_Activity activity;
    ContactsTabClickListener(Starting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Index 2 is the page StartingPageChangeListener handles as DetailNavigation.
        Starting_Activity.viewPager.setCurrentItem(2, true);
        AnalyticsHelper.logAnalyticsEvent(activity.getString(R.string.main_fragment_click),
                activity.getString(R.string.main_fragment_name), "Contacts", Starting_Activity.tracker);
    }
}
