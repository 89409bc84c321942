package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * A tap in the recents row popup closes it; the call icon then dials, an app icon opens the app
 * named by its tag, and the background does nothing more.
 */
class RecentShortcutClickListener implements View.OnClickListener {
    final RecentCallsAdapter adapter;
    final String number;

    RecentShortcutClickListener(RecentCallsAdapter adapter, String number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
        if (v.getId() == R.id.calltolog) {
            adapter.dialNumber(number);
        } else if (v.getId() != R.id.calllogoption) {
            adapter.openSocialApp(v.getTag().toString(), number);
        }
    }
}
