/*
 * Opens the members screen for a tapped group row. The row's tag holds its cursor position, which
 * is used to read the group id from the adapter's cursor and pass it as the "group_id" extra.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

class GroupClickListener implements View.OnClickListener {

    final GroupListAdapter adapter;
    final Cursor cursor;
    final Context context;

    GroupClickListener(
            GroupListAdapter groupListAdapter, Cursor cursor, Context context) {
        adapter = groupListAdapter;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        cursor.moveToPosition(pos);
        int id = cursor.getInt(cursor.getColumnIndex(adapter.dbHelper.groupIdColumn));


        Intent intent = new Intent(context.getApplicationContext(), MembersActivity.class);
        intent.putExtra("group_id", id);
        // NEW_TASK lets the start succeed even when the given context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
