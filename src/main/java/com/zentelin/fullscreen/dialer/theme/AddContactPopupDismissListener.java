/*
 * Handles a tap on the add-contact popup's background. It plays the slide-down animation on the
 * popup's layout, then hands dismissal to a DismissDialogRunnable posted 10 ms later.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

class AddContactPopupDismissListener implements View.OnClickListener {
    final DialpadAddContactClickListener listener;
    final Dialog dialog;

    AddContactPopupDismissListener(DialpadAddContactClickListener addContactListener, Dialog dialog) {
        this.listener = addContactListener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.listener.fragment.appsLayout.startAnimation(AnimationUtils.loadAnimation(this.listener.fragment.getActivity().getApplicationContext(), R.anim.down));
        this.listener.fragment.handler = new Handler();
        // The runnable is stored on the fragment, replacing whatever an earlier press left there,
        // and reads the dialog back through this listener.
        this.listener.fragment.callbackRunnable = new DismissDialogRunnable(this);
        this.listener.fragment.handler.postDelayed(this.listener.fragment.callbackRunnable, 10);
    }
}
