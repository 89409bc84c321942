/*
 * Closes the long-press popup, then opens the app named by the fifth icon's tag with the captured
 * number. The tag is read at click time from the fragment field.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class FifthAppShortcutClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;
    final String number;

    FifthAppShortcutClickListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.popup.dismiss();
        owner.fragment.openApp(owner.fragment.fifthIcon.getTag().toString(), number);
    }
}
