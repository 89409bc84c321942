package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;

class RecordingItemClickListener implements AdapterView.OnItemClickListener {

    final ContactCallRecording recording;

    RecordingItemClickListener(ContactCallRecording callRecording) {
        this.recording = callRecording;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Recording Click Event
            TextView numberView = ((TextView) view.findViewById(R.id.number));
            Cursor cur = recording.database.getRecordingCursor((Integer)numberView.getTag());
            // With no matching row, getString below throws and the catch ends the tap.
            cur.moveToFirst();
            String recordPath = cur.getString(cur.getColumnIndex(recording.database.pathColumn));
            // Closed as soon as the path is read, since only that one value is needed.
            cur.close();
            File recordingFile = new File(recordPath);
            // A file: URI, so the player can open the path.
            Uri uri = Uri.fromFile(recordingFile);
            Log.d("_!path", " = " + recordPath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "audio/*");
            recording.startActivity(Intent.createChooser(intent, "Complete action using"));

        }catch (Exception e){e.printStackTrace();}
    }
}
