/*
 * Stops the photo sync and returns to Starting_Activity with the slide-out animation.
 * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing Starting_Activity in the task.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * OnClickListener for SyncContactPhotos
 */

class RestartAppClickListener implements DialogInterface.OnClickListener {
    final SyncContactPhotos activity;
    RestartAppClickListener(SyncContactPhotos activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent restartApp = new Intent(
                activity.getApplicationContext(),
                Starting_Activity.class);
        restartApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Cleared before leaving so PhotoSyncRunnable stops reposting itself after its current
        // run.
        activity.keepSyncing = false;
        activity.startActivity(restartApp);
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
        dialog.dismiss();
    }
}
