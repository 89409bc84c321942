package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Third popup slot. Closes the popup, then opens the app named by thirdIcon's tag.
 */
class AppShortcutClickListener3 implements View.OnClickListener {
    final CallLogLongClickListener owner;
    final String number;

    AppShortcutClickListener3(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.popup.dismiss();
        owner.fragment.openApp(owner.fragment.thirdIcon.getTag().toString(), number);
    }
}
