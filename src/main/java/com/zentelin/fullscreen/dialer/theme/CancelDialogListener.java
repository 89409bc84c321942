/*
 * Cancels the dialog its button belongs to; the stored activity is kept but onClick does not read
 * it.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AddNewContactActivity activity;

    CancelDialogListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
