/*
 * Handles the popup's cancel button. It plays the slide-down animation on the popup layout and
 * posts a CancelDialogRunnable after 10 ms, so the animation starts before the dialog is
 * dismissed.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

class CancelDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final DialpadAddContactClickListener parent;

    CancelDialogClickListener(DialpadAddContactClickListener addContactListener, Dialog dialog) {
        this.parent = addContactListener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.parent.fragment.appsLayout.startAnimation(AnimationUtils.loadAnimation(this.parent.fragment.getActivity().getApplicationContext(), R.anim.down));
        this.parent.fragment.handler = new Handler();
        this.parent.fragment.callbackRunnable = new CancelDialogRunnable(this);
        this.parent.fragment.handler.postDelayed(this.parent.fragment.callbackRunnable, 10);
    }
}
