/*
 * On a tap, logs a shortcut analytics event for the business dialer, then asks the dialer to
 * create a shortcut named "Business Dialer" with both its built-in icon and the themed icon
 * drawable.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class BusinessDialerShortcutListener implements View.OnClickListener {

    final BusinessDialer dialer;

    BusinessDialerShortcutListener(BusinessDialer dialer) {
        this.dialer = dialer;
    }

    public void onClick(View view) {
        AnalyticsHelper.logAnalyticsEvent(dialer.getString(R.string.business_dialer), dialer.getString(R.string.business_dialer_activity), "shortcut", Starting_Activity.tracker);
        dialer.createShortcut("Business Dialer", R.drawable.business_dialer_icon, dialer.themeResolver.getDrawable2("business_dialer_icon", dialer.themeResources));
    }
}
