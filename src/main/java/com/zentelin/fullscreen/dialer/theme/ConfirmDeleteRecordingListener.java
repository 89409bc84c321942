/*
 * Handles Remove in the single-recording dialog. It deletes the row whose id was captured when the
 * dialog opened, and also the audio file when the checkbox is ticked. It then requeries the list
 * on the UI thread through RefreshCursorRunnable.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.widget.CheckBox;

import java.io.File;

class ConfirmDeleteRecordingListener implements DialogInterface.OnClickListener {

    final DeleteRecordingClickListener parent;
    final CheckBox checkBox;
    final String recordingId;
    final String recordPath;

    ConfirmDeleteRecordingListener(DeleteRecordingClickListener deleteRecordingClickListener, CheckBox checkBox, String recordingId, String recordPath) {
        this.parent = deleteRecordingClickListener;
        this.checkBox = checkBox;
        this.recordingId = recordingId;
        this.recordPath = recordPath;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            parent.adapter.recording.removeWithData=checkBox.isChecked();
            if (parent.adapter.recording.removeWithData) {
                        /* Delete Recording with Data */
                parent.adapter.recording.database.deleteRecording(Integer.parseInt(recordingId));
                File file = new File(recordPath);
                file.delete();
            } else {
                        /* Delete Recording */
                parent.adapter.recording.database.deleteRecording(Integer.parseInt(recordingId));
            }
                /* Refresh List */
            parent.adapter.recording.runOnUiThread(new RefreshCursorRunnable(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Placed outside the try so the dialog closes whether or not the delete succeeded.
        dialog.dismiss();
    }
}
