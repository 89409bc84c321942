/*
 * Closes the dialog whose button was pressed and changes nothing else, so the photo sync keeps
 * running.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

/**
 * OnClickListener for SyncContactPhotos
 */

class SyncDismissClickListener implements DialogInterface.OnClickListener {
    final SyncContactPhotos activity;
    SyncDismissClickListener(SyncContactPhotos activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
