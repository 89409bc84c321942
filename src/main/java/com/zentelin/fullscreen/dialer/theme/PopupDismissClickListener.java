/*
 * Dismisses the shared long-press popup; it is attached to the popup's options layout rather than
 * to a shortcut icon.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;

    PopupDismissClickListener(CallLogLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.popup.dismiss();
    }
}
