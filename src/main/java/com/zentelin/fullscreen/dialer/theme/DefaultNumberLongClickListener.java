package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

/**
 * Long press on a favorite: lists the contact's numbers, and the one picked is stored as its
 * default in "set_default_fav" under "default_number" + contact id, where the detail screen
 * offers to remove it.
 */
class DefaultNumberLongClickListener implements View.OnLongClickListener, DialogInterface.OnClickListener {
    final ContactsAdapter adapter;
    final String contactId;
    String[] numbers;

    DefaultNumberLongClickListener(ContactsAdapter adapter, String contactId) {
        this.adapter = adapter;
        this.contactId = contactId;
    }

    @Override
    public boolean onLongClick(View v) {
        Cursor cursor = adapter.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
        numbers = new String[cursor.getCount()];
        while (cursor.moveToNext()) {
            numbers[cursor.getPosition()] = cursor.getString(0);
        }
        cursor.close();
        new AlertDialog.Builder(adapter.activity).setTitle("Set Default Number").setItems(numbers, this).show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.activity.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE).edit()
                .putString("default_number" + contactId, numbers[which]).commit();
        Toast.makeText(adapter.activity, "Default number set", Toast.LENGTH_SHORT).show();
    }
}
