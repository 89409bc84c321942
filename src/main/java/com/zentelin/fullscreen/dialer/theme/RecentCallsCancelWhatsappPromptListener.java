package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

/**
 * "Cancel" of the WhatsApp prompt: only closes it.
 */
class RecentCallsCancelWhatsappPromptListener implements DialogInterface.OnClickListener {
    final RecentCallsAdapter adapter;

    RecentCallsCancelWhatsappPromptListener(RecentCallsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
