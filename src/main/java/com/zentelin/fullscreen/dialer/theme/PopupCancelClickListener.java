package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel of the photo popup: closes it.
 */
class PopupCancelClickListener implements View.OnClickListener {
    final CallLogFragment fragment;
    final Dialog dialog;

    PopupCancelClickListener(CallLogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
