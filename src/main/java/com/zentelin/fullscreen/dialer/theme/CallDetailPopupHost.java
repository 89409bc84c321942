package com.zentelin.fullscreen.dialer.theme;

/**
 * Owner of the detail screen's add-contact popup; its buttons reach the screen through activity.
 */
class CallDetailPopupHost {
    final CalllogDetailActivity activity;

    CallDetailPopupHost(CalllogDetailActivity activity) {
        this.activity = activity;
    }
}
