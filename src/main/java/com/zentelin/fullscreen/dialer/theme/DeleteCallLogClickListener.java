package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;

/**
 * Delete mode: removes every call-log entry of the row's number, then re-reads the grouped log
 * into the adapter.
 */
class DeleteCallLogClickListener implements View.OnClickListener {
    final RecentCallsAdapter adapter;
    final Cursor cursor;
    final CallLogViewHolder holder;
    final Context context;

    DeleteCallLogClickListener(RecentCallsAdapter adapter, Cursor cursor, CallLogViewHolder holder, Context context) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        cursor.moveToPosition((Integer) holder.itemLayout.getTag());
        String number = cursor.getString(cursor.getColumnIndex("number"));
        context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER + "=?",
                new String[]{number});
        // The old cursor belongs to the fragment's loader, so it is swapped out, not closed.
        adapter.swapCursor(context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                adapter.callLogQuery, null, adapter.sortOrder));
    }
}
