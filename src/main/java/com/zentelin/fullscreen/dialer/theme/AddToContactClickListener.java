/*
 * Handles the popup's add-to-existing-contact button. It starts the slide-down animation on the
 * popup layout, then posts an AddToContactRunnable after 10 ms, which dismisses the dialog and
 * opens the contact editor.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

class AddToContactClickListener implements View.OnClickListener {
    final Dialog dialog;
    final DialpadAddContactClickListener parent;

    AddToContactClickListener(DialpadAddContactClickListener addContactListener, Dialog dialog) {
        this.parent = addContactListener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.parent.fragment.appsLayout.startAnimation(AnimationUtils.loadAnimation(this.parent.fragment.getActivity().getApplicationContext(), R.anim.down));
        // A new Handler replaces the fragment's earlier one on each press, so the fragment keeps
        // only the latest handler and runnable.
        this.parent.fragment.handler = new Handler();
        this.parent.fragment.callbackRunnable = new AddToContactRunnable(this);
        this.parent.fragment.handler.postDelayed(this.parent.fragment.callbackRunnable, 10);
    }
}
