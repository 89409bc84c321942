package com.zentelin.fullscreen.dialer.theme;

/**
 * Owner of the detail screen's add-contact popup; its buttons reach the screen through activity.
 */
class CallLogHost {
    final CalllogDetailActivity activity;

    CallLogHost(CalllogDetailActivity activity) {
        this.activity = activity;
    }
}
