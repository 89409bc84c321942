/*
 * Removes a flagged number from the fragment's database table and refreshes the list. The clicked
 * row's position comes from the info icon's tag and the number is read at that cursor row. Every
 * table row with that number is deleted, and a fresh full-table query then replaces the adapter's
 * cursor.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;
import android.view.View;

class DeleteFlaggedNumberClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;
    final FlaggedNumberViewHolder holder;
    final Cursor cursor;

    DeleteFlaggedNumberClickListener(CallLogAdapter adapter, FlaggedNumberViewHolder holder, Cursor cursor) {
        this.adapter = adapter;
        this.holder = holder;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View v) {
        int position = (int) holder.infoImage.getTag();
        cursor.moveToPosition(position);
        String number = cursor.getString(adapter.fragment.numbersColumnIndex);
        adapter.fragment.database.delete(adapter.fragment.tableName, adapter.fragment.numbersColumn
                + "=?", new String[]{String.valueOf(number)});
        Cursor contactNumberCursor = adapter.fragment.database.rawQuery(
                "SELECT * FROM " + adapter.fragment.tableName, null);
        adapter.fragment.adapter.swapCursor(contactNumberCursor);
        // The row listeners read recentCursor, so it must follow the swap.
        adapter.fragment.recentCursor = contactNumberCursor;

        // When the table is now empty, flag_intro is shown; a null activity or a missing view is
        // swallowed by the catch.
        boolean recentCallsEmpty = contactNumberCursor.getCount() <= 0;

        if (recentCallsEmpty) {
            try {
                adapter.fragment.getActivity().findViewById(R.id.flag_intro).setVisibility(View.VISIBLE);
            } catch (Exception cc) {
                // do nothing..
            }
        }
    }
}
