/*
 * Dialog button handler that only dismisses its dialog, whichever button triggered it, and leaves
 * the fragment untouched.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

class FlaggedCancelWhatsappPromptListener implements DialogInterface.OnClickListener {
    final RecentCallsFragment fragment;

    FlaggedCancelWhatsappPromptListener(RecentCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
