/*
 * Closes its dialog on any button press; the owner reference is held but onClick does not use it.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final GroupSelectionClickListener owner;

    DismissListener(GroupSelectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
