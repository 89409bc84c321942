package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Handles the button that deletes the recordings of every number in contactNumbers.
 */
class DeleteAllRecordingsClickListener implements View.OnClickListener {

    final ContactCallRecording recording;

    DeleteAllRecordingsClickListener(ContactCallRecording callRecording) {
        this.recording = callRecording;
    }


    @Override
    public void onClick(View v) {
        // With an empty list, only a toast is shown and no dialog opens. After a delete-all the
        // list has no adapter, and getCount still gives the count it had.
        if (recording.listView.getAdapter() == null || recording.listView.getCount() == 0) {
            Toast.makeText(recording, "No Recording Available", Toast.LENGTH_SHORT).show();
        } else {
            // Resetting the flag stops an earlier dialog's choice from carrying over.
            recording.removeAllWithData = false;
            LinearLayout linearLayout=new LinearLayout(recording);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(recording.dpToPx(25), 0, 0, 0);
            linearLayout.setLayoutParams(recording.layoutParams);
            final CheckBox checkBox = new CheckBox(recording);
            checkBox.setText("Remove with Data");
            checkBox.setLayoutParams(recording.layoutParams);
            linearLayout.addView(checkBox);
            // This dialog uses the same layout as the single delete: a checkbox indented 25 dp,
            // read when Remove is pressed.
            AlertDialog.Builder b=new AlertDialog.Builder(recording)
                    .setMessage("Do you want to delete all Recording(s)?")
                    .setPositiveButton("Remove", new ConfirmDeleteAllRecordingsListener(this,checkBox))
                    .setNegativeButton("Cancel", null)
                    .setView(linearLayout);
            b.create();
            b.show();
        }
    }
}
