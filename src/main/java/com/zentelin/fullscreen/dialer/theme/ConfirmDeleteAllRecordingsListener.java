/*
 * Runs when Remove is pressed in the delete-all dialog and first stores the checkbox state on the
 * activity. For each number it deletes the recording rows, removing each row's audio file
 * beforehand when the box is checked. Afterwards the list loses its adapter and the empty view
 * shows, which is what DeleteAllRecordingsClickListener checks before offering the dialog again.
 * An exception stops the loop, prints the trace and still dismisses the dialog.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;

/**
 * Deletes the recordings of every number in contactNumbers, optionally with their audio files.
 */
class ConfirmDeleteAllRecordingsListener implements DialogInterface.OnClickListener {

    final DeleteAllRecordingsClickListener parent;
    final CheckBox checkBox;

    ConfirmDeleteAllRecordingsListener(DeleteAllRecordingsClickListener deleteAllRecordingsClickListener, CheckBox checkBox) {
        this.parent = deleteAllRecordingsClickListener;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            parent.recording.removeAllWithData=checkBox.isChecked();
            if (parent.recording.removeAllWithData) {
                            /* Delete Recording with Data */
                for (int k = 0; k < parent.recording.contactNumbers.size(); k++) {
                    // Files are removed before the rows because their paths are read from those
                    // same rows. The result of file.delete is ignored, so a file that is already
                    // gone is passed over silently.
                    Cursor cur = parent.recording.database.queryRecordings(parent.recording.contactNumbers.get(k));
                    while (cur.moveToNext()) {
                        String recordPath=cur.getString(cur.getColumnIndex(parent.recording .database.pathColumn));
                        File file = new File(recordPath);
                        file.delete();
                    }
                    parent.recording.database.deleteRecording(parent.recording.contactNumbers.get(k));
                }

            }else{
                            /* Delete Recordings */
                for (int k = 0; k < parent.recording.contactNumbers.size(); k++) {
                    parent.recording.database.deleteRecording(parent.recording.contactNumbers.get(k));
                }
            }
                        /* Refresh List */
            parent.recording.listView.setAdapter(null);
            parent.recording.emptyView.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
            dialog.dismiss();
        }
    }
}
