/*
 * Handles the add-contact button of a call-detail popup: plays the down animation on the host
 * activity's content layout, then posts AddContactRunnable 10 ms later, which dismisses the dialog
 * and opens the contact editor.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AddContactClickListener implements View.OnClickListener {
    final CallDetailPopupHost host;
    final Dialog dialog;

    AddContactClickListener( CallDetailPopupHost host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Animation ani = AnimationUtils.loadAnimation(
                host.activity.getApplicationContext(),
                R.anim.down
        );
        host.activity.contentLayout.startAnimation(ani);
        new Handler().postDelayed(new AddContactRunnable(this), 10);
    }
}
