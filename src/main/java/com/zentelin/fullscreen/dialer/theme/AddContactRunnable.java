/*
 * Runs 10 ms after AddContactClickListener's click: dismisses the popup dialog, starts an
 * insert-or-edit contact intent carrying the activity's numberExtra as the phone, then finishes
 * the detail activity.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Intents;

class AddContactRunnable implements Runnable {
    final AddContactClickListener parent;

    AddContactRunnable(AddContactClickListener listener) {
        parent = listener;
    }

    public void run() {
        parent.dialog.dismiss();
        Intent callIntent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        callIntent.putExtra(Intents.Insert.PHONE, parent.host.activity.numberExtra);
        callIntent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        parent.host.activity.startActivity(callIntent);
        parent.host.activity.finish();
    }
}
