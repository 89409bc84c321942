package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;
import android.view.View;

/**
 * Dials the tapped row's number.
 */
class CallNumberClickListener implements View.OnClickListener {
    final RecentCallsAdapter adapter;
    final Cursor cursor;
    final CallLogViewHolder holder;

    CallNumberClickListener(RecentCallsAdapter adapter, Cursor cursor, CallLogViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        cursor.moveToPosition((Integer) holder.itemLayout.getTag());
        adapter.dialNumber(cursor.getString(cursor.getColumnIndex("number")));
    }
}
