package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

/**
 * "Cancel" of the WhatsApp prompt: only closes it.
 */
class CancelWhatsappPromptListener implements DialogInterface.OnClickListener {
    final CallLogFragment fragment;

    CancelWhatsappPromptListener(CallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
