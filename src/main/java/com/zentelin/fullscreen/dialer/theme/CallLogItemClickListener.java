package com.zentelin.fullscreen.dialer.theme;

import android.provider.CallLog;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a call dials its number.
 */
class CallLogItemClickListener implements AdapterView.OnItemClickListener {
    final ViewAllCallHistory history;

    CallLogItemClickListener(ViewAllCallHistory history) {
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        history.callLogCursor.moveToPosition(position);
        history.dialNumber(history.callLogCursor.getString(history.callLogCursor.getColumnIndex(CallLog.Calls.NUMBER)));
    }
}
