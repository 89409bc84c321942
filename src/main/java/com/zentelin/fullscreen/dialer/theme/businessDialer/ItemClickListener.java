package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

/**
 * Opens the members screen for the tapped group of the all-groups page.
 */
class ItemClickListener implements View.OnClickListener {

    final ItemAdapter adapter;
    final Cursor cursor;

    ItemClickListener(ItemAdapter adapter, Cursor cursor) {
        this.adapter = adapter;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View v) {
        cursor.moveToPosition((int) v.getTag());
        int id = cursor.getInt(cursor.getColumnIndex(adapter.dbHelper.groupIdColumn));

        Intent intent = new Intent(adapter.context, MembersActivity.class);
        intent.putExtra("group_id", id);
        adapter.context.startActivity(intent);
    }
}
