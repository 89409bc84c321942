package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.view.View;

/**
 * A tap beside the photo popup's buttons closes it.
 */
class PopupOutsideClickListener implements View.OnClickListener {
    final CallLogFragment fragment;
    final Dialog dialog;

    PopupOutsideClickListener(CallLogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
