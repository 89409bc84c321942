package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.widget.CheckBox;

import java.io.File;

/**
 * Carries out the single delete chosen in DeleteRecordingClickListener's dialog.
 */
class ConfirmDeleteRecordingListener implements DialogInterface.OnClickListener {

    final DeleteRecordingClickListener parent;
    final CheckBox checkBox;
    final String integmer;
    final String recordpath;

    ConfirmDeleteRecordingListener(DeleteRecordingClickListener deleteRecordingClickListener, CheckBox completedCheckbox, String number, String recordpath) {
        this.parent = deleteRecordingClickListener;
        this.checkBox = completedCheckbox;
        this.integmer = number;
        this.recordpath = recordpath;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            // The checkbox is read at click time, so ticking it after opening the dialog counts.
            parent.adapter.recording.removeWithData=checkBox.isChecked();
            if (parent.adapter.recording.removeWithData) {
                        /* Delete Recording with Data */
                parent.adapter.recording.database.deleteRecording((Integer.parseInt(integmer)));
                File file = new File(recordpath);
                file.delete();
            } else {
                        /* Delete Recording */
                parent.adapter.recording.database.deleteRecording((Integer.parseInt(integmer)));
            }
                /* Refresh List */
            parent.adapter.recording.runOnUiThread(new RefreshCursorRunnable(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The dialog is dismissed even when parsing the id or deleting throws. In that case the
        // list is not refreshed.
        dialog.dismiss();
    }
}
