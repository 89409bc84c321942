package com.zentelin.fullscreen.dialer.theme;

/**
 * Dismisses the add-contact popup when the delay posted by AddContactPopupDismissListener elapses.
 */
class DismissDialogRunnable implements Runnable {
    final AddContactPopupDismissListener parent;

    DismissDialogRunnable(AddContactPopupDismissListener dismissListener) {
        this.parent = dismissListener;
    }

    public void run() {
        this.parent.dialog.dismiss();
    }
}
