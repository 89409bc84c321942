/*
 * Posted by DismissClickListener; when run, it only dismisses that listener's dialog.
 */
package com.zentelin.fullscreen.dialer.theme;

class DismissRunnable implements Runnable {
    final DismissClickListener parent;

    DismissRunnable(DismissClickListener listener) {
        parent = listener;
    }

    public void run() {
        parent.dialog.dismiss();
    }
}
