/*
 * Closes the long-press popup, then asks the fragment to open the app named by the second icon's
 * tag, read at click time, for the captured number.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class SecondAppShortcutClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;
    final String number;

    SecondAppShortcutClickListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.popup.dismiss();
        owner.fragment.openApp(owner.fragment.secondIcon.getTag().toString(), number);
    }
}
