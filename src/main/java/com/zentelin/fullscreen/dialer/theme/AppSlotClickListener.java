/*
 * Opens the app picker for one speed-dial slot, passing the icon view and label view at this
 * slot's index along with the index itself.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for SpeedDialForApps
 */

class AppSlotClickListener implements View.OnClickListener {
    final SpeedDialForApps apps;
    final int position;
    AppSlotClickListener(SpeedDialForApps apps, int position) {
        this.apps = apps;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        apps.showAppPicker(apps.appIcons[position], position, apps.appLabels[position]);
    }
}
