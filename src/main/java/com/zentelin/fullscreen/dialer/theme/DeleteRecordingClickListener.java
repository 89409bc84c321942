/*
 * Opens the confirmation dialog for deleting one recording. It reads the row's id and file path
 * from the adapter's cursor, using the position tag that RecordingCursorAdapter.bindView put on
 * the clicked view. The dialog's "Remove with Data" checkbox is read later by
 * ConfirmDeleteRecordingListener to decide whether the audio file is deleted too.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

class DeleteRecordingClickListener implements View.OnClickListener {

    final RecordingCursorAdapter adapter;
    final Cursor cursor;

    DeleteRecordingClickListener(RecordingCursorAdapter callRecordingAdapter, Cursor cursor) {
        this.adapter = callRecordingAdapter;
        this.cursor = cursor;
    }


    @Override
    public void onClick(View v) {

        // The clicked view must be a LinearLayout carrying an Integer position tag; a null tag
        // fails when unboxed for moveToPosition.
        Integer pos = (Integer) ((LinearLayout) v).getTag();
                /* Get Recording id and remove with Recording */
        cursor.moveToPosition(pos);
        // Id and path are copied into finals now, because the shared cursor is moved by later
        // binds and replaced on refresh before Remove is pressed.
        final String recordingId = cursor.getString(cursor.getColumnIndex(adapter.recording.database.idColumn));
        final String recordPath = cursor.getString(cursor.getColumnIndex(adapter.recording.database.pathColumn));
        adapter.recording.removeWithData = false;
        LinearLayout linearLayout=new LinearLayout(adapter.recording);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(adapter.recording.dpToPx(25), 0, 0, 0);
        linearLayout.setLayoutParams(adapter.recording.layoutParams);
        final CheckBox checkBox = new CheckBox(adapter.recording);
        checkBox.setText("Remove with Data");
        checkBox.setLayoutParams(adapter.recording.layoutParams);
        linearLayout.addView(checkBox);
        AlertDialog.Builder b=new AlertDialog.Builder(adapter.recording)
                .setMessage("Do you want to delete Recording ?")
                .setPositiveButton("Remove", new ConfirmDeleteRecordingListener(this,checkBox,recordingId,recordPath))
                .setNegativeButton("Cancel", null)
                .setView(linearLayout);
        b.create();
        b.show();
    }
}
