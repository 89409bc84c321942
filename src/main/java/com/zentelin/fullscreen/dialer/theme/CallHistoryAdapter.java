package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * The call list of ViewAllCallHistory; CallLogViewBinder fills the rows.
 */
class CallHistoryAdapter extends SimpleCursorAdapter {
    final ViewAllCallHistory history;

    CallHistoryAdapter(ViewAllCallHistory history, Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
        this.history = history;
    }
}
