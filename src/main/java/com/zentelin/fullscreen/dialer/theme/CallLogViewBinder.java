package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fills a call row of ViewAllCallHistory, chosen by the view, since the type column feeds three
 * views: the type icon, the info icon (hidden here) and the row layout (left as it is). The date
 * shows as a time for today's calls and as df otherwise; a call without a cached name shows the
 * screen's name.
 */
class CallLogViewBinder implements SimpleCursorAdapter.ViewBinder {
    final ViewAllCallHistory history;
    final SimpleDateFormat df;
    final SimpleDateFormat tf;

    CallLogViewBinder(ViewAllCallHistory history, SimpleDateFormat df, SimpleDateFormat tf) {
        this.history = history;
        this.df = df;
        this.tf = tf;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        String value = cursor.getString(columnIndex);
        switch (view.getId()) {
            case R.id.calltype:
                if ("1".equals(value)) {
                    ((ImageView) view).setImageDrawable(history.callIncomingDrawable);
                } else if ("2".equals(value)) {
                    ((ImageView) view).setImageDrawable(history.callDrawable);
                } else {
                    ((ImageView) view).setImageDrawable(history.callEndDrawable);
                }
                return true;
            case R.id.info_image:
                view.setVisibility(View.GONE);
                return true;
            case R.id.date:
                Date date = new Date(Long.parseLong(value));
                String day = df.format(date);
                ((TextView) view).setText(day.equals(df.format(new Date())) ? tf.format(date) : day);
                return true;
            case R.id.name:
                ((TextView) view).setText(value != null ? value : history.displayName);
                ((TextView) view).setTextColor(history.inOutTextColor);
                return true;
            case R.id.number:
                ((TextView) view).setText(value);
                ((TextView) view).setTextColor(history.inOutTextColor);
                return true;
            default:
                return true;
        }
    }
}
