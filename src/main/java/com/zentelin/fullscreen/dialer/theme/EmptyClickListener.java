/*
 * Ignores every click. Attaching it still marks the view clickable, so taps on that view go no
 * further.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final RecentCallsFragment fragment;

    EmptyClickListener(RecentCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }

}
