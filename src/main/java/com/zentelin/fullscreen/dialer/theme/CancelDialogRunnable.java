/*
 * Dismisses the add-contact popup once CancelDialogClickListener's 10 ms delay has passed, without
 * starting any activity.
 */
package com.zentelin.fullscreen.dialer.theme;

class CancelDialogRunnable implements Runnable {
    final CancelDialogClickListener parent;

    CancelDialogRunnable(CancelDialogClickListener cancelDialogClickListener) {
        this.parent = cancelDialogClickListener;
    }

    public void run() {
        this.parent.dialog.dismiss();
    }
}
