/*
 * Closes the long-press popup, then passes the sixth icon's tag, read from the fragment at click
 * time, and the captured row number to openApp.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class SixthAppShortcutClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;
    final String number;

    SixthAppShortcutClickListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.popup.dismiss();
        owner.fragment.openApp(owner.fragment.sixthIcon.getTag().toString(), number);
    }
}
