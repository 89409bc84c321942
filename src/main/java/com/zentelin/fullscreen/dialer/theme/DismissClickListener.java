/*
 * Plays the down animation on the host activity's content layout, then posts DismissRunnable 10 ms
 * later to close the dialog. It follows the same pattern as AddContactClickListener but opens
 * nothing afterwards.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class DismissClickListener implements View.OnClickListener {
    final CallDetailPopupHost host;
    final Dialog dialog;

    DismissClickListener(CallDetailPopupHost host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Animation ani = AnimationUtils.loadAnimation(
                host.activity.getApplicationContext(), R.anim.down
        );
        host.activity.contentLayout.startAnimation(ani);
        new Handler().postDelayed(new DismissRunnable(this), 10);
    }
}
