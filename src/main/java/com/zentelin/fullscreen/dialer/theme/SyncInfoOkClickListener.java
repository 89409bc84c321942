/*
 * Ok button of the sync info dialog: closes the dialog only, leaving the sync running and
 * infoDialogShown as it was.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

/**
 * OnClickListener for SyncInfoClickListener
 */

class SyncInfoOkClickListener implements DialogInterface.OnClickListener {
    final SyncInfoClickListener parent;
    SyncInfoOkClickListener(SyncInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
