package com.zentelin.fullscreen.dialer.theme;

import android.provider.CallLog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Long press on a call: fills the screen's app-shortcut popup (v) for the call's number, under the
 * screen's name, and shows it.
 */
class CallLogItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ViewAllCallHistory history;
    final View v;

    CallLogItemLongClickListener(ViewAllCallHistory history, View v) {
        this.history = history;
        this.v = v;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        history.callLogCursor.moveToPosition(position);
        String number = history.callLogCursor.getString(history.callLogCursor.getColumnIndex(CallLog.Calls.NUMBER));
        ShortcutPopup popup = new ShortcutPopup(history.popupWindow, v, history.displayName, number, history.theme,
                history.resources, history.preferences, new HistoryShortcutClickListener(history, number));
        for (ImageView icon : popup.icons) {
            history.setSpeedDialIcon(icon.getTag().toString(), icon);
        }
        try {
            popup.photo.setImageBitmap(new CircleBitmapTransformer().transform(
                    history.loadContactPhoto(Long.parseLong(history.getContactId(number)))));
        } catch (Exception e) {
            // no photo: the letter stays
        }
        history.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        return true;
    }
}
