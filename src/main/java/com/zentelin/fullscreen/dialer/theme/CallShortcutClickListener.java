/*
 * Closes the long-press popup, then dials the row's number, captured when the popup was built,
 * through the fragment's dialNumber.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class CallShortcutClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;
    final String number;

    CallShortcutClickListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.popup.dismiss();
        owner.fragment.dialNumber(number);
    }
}
