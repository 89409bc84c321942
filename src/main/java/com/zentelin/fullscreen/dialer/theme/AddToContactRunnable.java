/*
 * Runs after the popup's slide-down delay. It dismisses the dialog, resets the fragment's contact
 * index and starts an insert-or-edit contact activity prefilled with the number saved when the
 * popup opened.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;

class AddToContactRunnable implements Runnable {
    final AddToContactClickListener parent;

    AddToContactRunnable(AddToContactClickListener addToContactClickListener) {
        this.parent = addToContactClickListener;
    }

    public void run() {
        this.parent.dialog.dismiss();
        this.parent.parent.fragment.contactIndex = 0;
        Intent contactIntent = new Intent("android.intent.action.INSERT_OR_EDIT");
        contactIntent.putExtra("phone", this.parent.parent.fragment.pendingNumber);
        contactIntent.setType("vnd.android.cursor.item/contact");
        this.parent.parent.fragment.startActivity(contactIntent);
    }
}
