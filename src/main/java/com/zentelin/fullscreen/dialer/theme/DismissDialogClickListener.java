package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

/**
 * "Cancel" of the WhatsApp prompt: only closes it.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final RecentCallsAdapter adapter;

    DismissDialogClickListener(RecentCallsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
