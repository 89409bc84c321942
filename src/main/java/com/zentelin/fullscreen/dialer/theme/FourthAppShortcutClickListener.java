/*
 * Closes the long-press popup, then asks the fragment to open the app named by the fourth icon's
 * tag, read at click time, for the captured number.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class FourthAppShortcutClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;
    final String number;

    FourthAppShortcutClickListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.popup.dismiss();
        owner.fragment.openApp(owner.fragment.fourthIcon.getTag().toString(), number);
    }
}
