package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

/**
 * Dialog button whose only action is closing the dialog.
 */
class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
    final RecentCallsFragment fragment;

    DismissDialogClickListener3(RecentCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
