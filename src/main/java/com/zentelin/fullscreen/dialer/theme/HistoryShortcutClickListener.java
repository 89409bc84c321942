package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * A tap in the call-history popup closes it; the call icon then dials, an app icon opens the app
 * named by its tag, and the background does nothing more.
 */
class HistoryShortcutClickListener implements View.OnClickListener {
    final ViewAllCallHistory history;
    final String number;

    HistoryShortcutClickListener(ViewAllCallHistory history, String number) {
        this.history = history;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        history.popupWindow.dismiss();
        if (v.getId() == R.id.calltolog) {
            history.dialNumber(number);
        } else if (v.getId() != R.id.calllogoption) {
            history.openChatApp(v.getTag().toString(), number);
        }
    }
}
