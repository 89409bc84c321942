/*
 * Cursor adapter for the recording list. After the default binding, it paints the row background,
 * hides rows whose audio file no longer exists and deletes their database rows, and wires the
 * delete icon. query keeps the filter string so RefreshCursorRunnable can rerun the same query
 * after a delete.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;

import java.io.File;

class RecordingCursorAdapter extends SimpleCursorAdapter {

    final ContactCallRecording recording;
    final String query;

    RecordingCursorAdapter(ContactCallRecording callRecording, Context context, int layout, Cursor c, String[] from, int[] to, int flags, String query) {
        super(context, layout, c, from, to, flags);
        this.recording = callRecording;
        this.query = query;
    }

    @Override
    public void bindView(View row, Context context, final Cursor cursor) {
        super.bindView(row, context, cursor);
        row.findViewById(R.id.call_log_view).setBackgroundColor(recording .backgroundColor);
        String recordPath = cursor.getString(cursor.getColumnIndex(recording.database.pathColumn));
        final File recordingFile = new File(recordPath);
        // The row is deleted during binding, but the current cursor still holds it, so it stays
        // hidden rather than removed until the cursor is replaced.
        if (!recordingFile.exists()) {
            ((LinearLayout) row.findViewById(R.id.logview)).setVisibility(View.GONE);
            int recordingId = cursor.getInt(cursor.getColumnIndex(recording.database.idColumn));
            recording.database.deleteRecording(recordingId);
        } else {
            ((LinearLayout) row.findViewById(R.id.logview)).setVisibility(View.VISIBLE);
        }
        // The tag is the cursor position that DeleteRecordingClickListener moves the shared cursor
        // back to. A fresh listener is attached on every bind because rows are recycled.
        row.findViewById(R.id.about).setTag(cursor.getPosition());
        row.findViewById(R.id.about).setOnClickListener(new DeleteRecordingClickListener(this, cursor));
    }
}
