package com.zentelin.fullscreen.dialer.theme;

/**
 * Dismisses the add-contact popup when the delay posted by DismissDialogClickListener2 elapses.
 */
class DismissDialogRunnable implements Runnable {
    final DismissDialogClickListener2 parent;

    DismissDialogRunnable(DismissDialogClickListener2 dismissDialogClickListener) {
        this.parent = dismissDialogClickListener;
    }

    public void run() {
        this.parent.fraDialog.dismiss();
    }
}
