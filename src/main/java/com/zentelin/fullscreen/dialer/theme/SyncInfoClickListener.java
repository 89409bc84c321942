/*
 * Shows the sync information dialog, replacing any copy already on screen. Its Ok button only
 * closes the dialog, while Stop ends the sync and returns to the main screen.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.view.View;

/**
 * OnClickListener for SyncContactPhotos
 */

class SyncInfoClickListener implements View.OnClickListener {
    final SyncContactPhotos activity;
    SyncInfoClickListener(SyncContactPhotos activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity, android.R.style.Theme_Material_Dialog_Alert);
        builder.setMessage(activity.getResources()
                .getString(R.string.sync_info));
        builder.setPositiveButton("Ok",
                new SyncInfoOkClickListener(this));
        // Stop, which the message explains, restarts the app as the Back dialog's Stop does.
        builder.setNegativeButton("Stop", new RestartAppClickListener(activity));
        // The dialog icon comes from the activity's current icon theme.
        builder.setIcon(activity.iconLoader.getDrawable2("contactdetailicon",
                activity.iconTheme));
        try {
            // Dismissing an open dialog first keeps repeated taps from stacking dialogs.
            if (activity.infoDialog != null && activity.infoDialog.isShowing())
                activity.infoDialog.dismiss();
            activity.infoDialog = builder.show();
            activity.infoDialog.show();
            // Any exception while showing is swallowed, and then infoDialogShown stays unchanged.
            activity.infoDialogShown = true;
        } catch (Exception ignored) {
        }
    }
}
