package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Opens the detail screen of the tapped row. The row's cursor position is the itemLayout tag set
 * in bindView.
 */
class RecentCallClickListener implements View.OnClickListener {
    final RecentCallsAdapter adapter;
    final Context context;
    final Cursor cursor;
    final CallLogViewHolder holder;

    RecentCallClickListener(RecentCallsAdapter adapter, Context context, Cursor cursor, CallLogViewHolder holder) {
        this.adapter = adapter;
        this.context = context;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        cursor.moveToPosition((Integer) holder.itemLayout.getTag());
        String name = cursor.getString(cursor.getColumnIndex("name"));
        // A number without a cached name is shown as "Unknown", which the detail screen needs to
        // offer Edit.
        if (name == null) {
            name = "Unknown";
        }
        Date date = new Date(Long.parseLong(cursor.getString(cursor.getColumnIndex("date"))));
        adapter.openCallDetails(cursor.getString(cursor.getColumnIndex("number")), name,
                cursor.getString(cursor.getColumnIndex("type")), cursor.getString(cursor.getColumnIndex("_id")),
                new SimpleDateFormat("hh:mm a").format(date), new SimpleDateFormat("dd-MMM-yyyy").format(date),
                cursor.getString(cursor.getColumnIndex("duration")));
    }
}
