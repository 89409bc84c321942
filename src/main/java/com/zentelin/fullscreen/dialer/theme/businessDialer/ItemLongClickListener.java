package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Shows the all-groups menu, whose one item adds the pressed group to the favorites.
 */
class ItemLongClickListener implements View.OnLongClickListener {

    final ItemAdapter adapter;
    final Cursor cursor;

    ItemLongClickListener(ItemAdapter adapter, Cursor cursor) {
        this.adapter = adapter;
        this.cursor = cursor;
    }

    @Override
    public boolean onLongClick(View v) {
        cursor.moveToPosition((int) v.getTag());
        int id = cursor.getInt(cursor.getColumnIndex(adapter.dbHelper.groupIdColumn));

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setItems(new CharSequence[]{"Add to favorite"}, new AddFavoriteListener(adapter, id));
        builder.setNegativeButton("No", null);
        builder.show();
        return true;
    }
}
