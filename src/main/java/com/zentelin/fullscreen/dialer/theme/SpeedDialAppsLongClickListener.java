/*
 * Opens SpeedDialForApps, sliding in from the side. Returning false leaves the long press
 * unconsumed, so a click on the same view may still follow.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

class SpeedDialAppsLongClickListener implements View.OnLongClickListener {
    final DialpadFragment fragment;

    SpeedDialAppsLongClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public boolean onLongClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.activity, SpeedDialForApps.class));
        this.fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        return false;
    }
}
