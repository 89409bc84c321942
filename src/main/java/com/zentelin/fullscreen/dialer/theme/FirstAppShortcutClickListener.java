/*
 * Closes the long-press popup, then passes the first icon's tag, read from the fragment at click
 * time, and the captured row number to openApp.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class FirstAppShortcutClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;
    final String number;

    FirstAppShortcutClickListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.popup.dismiss();
        owner.fragment.openApp(owner.fragment.firstIcon.getTag().toString(), number);
    }
}
