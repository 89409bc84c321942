package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * A tap in the call-log popup closes it; the call icon then dials, an app icon opens the app named
 * by its tag, and the background does nothing more.
 */
class CallLogShortcutClickListener implements View.OnClickListener {
    final CallLogFragment fragment;
    final String number;

    CallLogShortcutClickListener(CallLogFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        if (v.getId() == R.id.calltolog) {
            fragment.dialNumber(number);
        } else if (v.getId() != R.id.calllogoption) {
            fragment.launchContactApp(v.getTag().toString(), number);
        }
    }
}
