/*
 * Long-pressing a group row reads the group id from the shared cursor at the position stored in
 * the row's tag. It then opens a three-item menu whose choices GroupMenuListener handles by index:
 * remove from favorites, rename, or delete.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;

class GroupLongClickListener implements View.OnLongClickListener {

    final GroupListAdapter adapter;
    final Cursor cursor;
    final Context context;

    GroupLongClickListener(GroupListAdapter groupListAdapter, Cursor cursor, Context context) {
        adapter = groupListAdapter;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = (int) v.getTag();

        cursor.moveToPosition(pos);
        int id = cursor.getInt(cursor.getColumnIndex(adapter.dbHelper.groupIdColumn));


        // context must be a BusinessDialerMainActivity or the cast throws.
        BusinessDialerMainActivity activity =
                (BusinessDialerMainActivity) context;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);


        builder.setItems(new CharSequence[]{"Remove from favorite", "Rename group", "Delete group"},
                new GroupMenuListener(this, id));
        builder.setNegativeButton("No", null);
        AlertDialog dialog = builder.show();

        dialog.show();


        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
