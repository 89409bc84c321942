/*
 * Closes the dual-SIM setup screen; the exit transition is set right after finish so the screen
 * slides out to the right.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final DualSimSetupActivity activity;

    CloseActivityClickListener(DualSimSetupActivity dualSimSetupActivity) {
        this.activity = dualSimSetupActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
