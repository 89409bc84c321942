package com.zentelin.fullscreen.dialer.theme;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;

/**
 * The remove button of a favorites row in editing mode: un-stars the contact and reloads the
 * list.
 */
class FavoriteRemoveClickListener implements View.OnClickListener {
    final ContactsAdapter adapter;
    final String contactId;

    FavoriteRemoveClickListener(ContactsAdapter adapter, String contactId) {
        this.adapter = adapter;
        this.contactId = contactId;
    }

    @Override
    public void onClick(View v) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, 0);
        adapter.activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                ContactsContract.Contacts._ID + "=?", new String[]{contactId});
        adapter.changeCursor(ContactsFragment.queryStarred(adapter.activity, adapter.displayNameFirst));
    }
}
