/*
 * Closes the app speed-dial screen and plays a hold-and-slide-right exit in place of the default
 * animation.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for SpeedDialForApps
 */

class AppsCloseClickListener implements View.OnClickListener {
    final SpeedDialForApps apps;
    AppsCloseClickListener(SpeedDialForApps apps) {
        this.apps = apps;
    }

    @Override
    public void onClick(View view) {
        apps.finish();
        // Called right after finish() so it applies to this exit.
        apps.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
