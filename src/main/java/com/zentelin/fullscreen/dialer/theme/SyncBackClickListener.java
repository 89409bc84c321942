/*
 * Routes the on-screen back button through the activity's onBackPressed, so it behaves the same as
 * the system Back key.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for SyncContactPhotos
 */

class SyncBackClickListener implements View.OnClickListener {
    final SyncContactPhotos activity;
    SyncBackClickListener(SyncContactPhotos activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
