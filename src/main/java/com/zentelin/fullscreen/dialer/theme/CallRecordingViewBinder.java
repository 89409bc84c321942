/*
 * Binds each recording-list row from a cursor whose column names come from recording.database. It
 * fills in the date, number, call-type icon, the recording's length read from its audio file, and
 * a delete icon. setViewValue returns true for the five view ids it handles, so
 * SimpleCursorAdapter skips its default binding for them, and false for any other view so the
 * default text binding applies. Errors are swallowed per view, leaving whatever a recycled row
 * already showed. The number view's tag carries the row id, which RecordingItemClickListener later
 * reads back to find the file path.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.CallLog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

/**
 * Custom Viewbinder for updating the UI while scrolling the recording list.
 */
class CallRecordingViewBinder implements SimpleCursorAdapter.ViewBinder{

    /**
     * Activity that supplies the column names, date formatting, text color, call-type icons,
     * Resources and context used while binding.
     */
    final ContactCallRecording recording;

    CallRecordingViewBinder(ContactCallRecording callRecording) {
        this.recording = callRecording;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        switch(view.getId()){
            case R.id.name:
                try {
                    // The "name" view shows the call's date column passed through
                    // recording.formatDate, not a contact name. Any failure leaves the
                    // recycled view's old text.
                    long dateInMillis = cursor.getLong(cursor.getColumnIndex(recording.database.dateColumn));
                    ((TextView)view).setText(recording.formatDate(dateInMillis));
                    ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    ((TextView)view).setTypeface(null, Typeface.NORMAL);
                    ((TextView)view).setTextColor(recording.textColor);
                } catch (Exception e) {
                }
                return true;
            case R.id.number:
                try {
                    // The row id is stored as an Integer tag, and RecordingItemClickListener casts
                    // it back to Integer to look the recording up again.
                    String number = cursor.getString(cursor.getColumnIndex(recording .database.numberColumn));
                    ((TextView)view).setText(number);
                    ((TextView)view).setTag(cursor.getInt(cursor.getColumnIndex(recording .database.idColumn)));
                    ((TextView)view).setTextColor(recording.textColor);
                } catch (Exception e) {
                }
                return true;
            case R.id.calltype:
                try {
                    Drawable icon;
                    // Incoming and outgoing get their own icons, and any other type value falls
                    // through to the missed icon.
                    switch (cursor.getInt(cursor.getColumnIndex(recording .database.typeColumn))) {
                        case CallLog.Calls.INCOMING_TYPE:
                            icon = recording.incomingIcon;
                            break;
                        case CallLog.Calls.OUTGOING_TYPE:
                            icon = recording.outgoingIcon;
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                            icon = recording.missedIcon;
                            break;
                        default:
                            icon = recording.missedIcon;
                    }
                    ((ImageView) view).setImageDrawable(icon);
                } catch (Exception e) {
                }
                return true;
            case R.id.date:
                try {
                    // The duration comes from the audio file itself, not from a column. When the
                    // file is missing, the text is left unchanged and a warning is logged.
                    String recordPath = cursor.getString(cursor.getColumnIndex(recording.database.pathColumn));
                    File recordingFile = new File(recordPath);
                    if (recordingFile.exists()) {
                        Uri uri = Uri.parse(recordingFile.toString());
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(recording.getBaseContext(), uri);
                        String duration = mmr
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        mmr.release();
                        // Worked example: 3725000 ms gives seconds 3725, sec 5, minutes 62 % 60 =
                        // 2 and hour 1, shown as "01:02:05". 125000 ms gives hour 0, so only
                        // "02:05" is shown. A null duration makes parseInt throw, and the catch
                        // prints the trace.
                        int millSecond = Integer.parseInt(duration);
                        int seconds = millSecond / 1000;
                        int sec= seconds % 60;
                        int minutes = millSecond / 60000 ;
                        minutes = minutes % 60;
                        int hour = millSecond / 3600000;
                        hour = hour % 24;
                        String timeDisplay;
                        if(hour==0){
                            timeDisplay = String.format("%02d:%02d", minutes, sec);
                        }else {
                            timeDisplay = String.format("%02d:%02d:%02d", hour, minutes, sec);
                        }
                        ((TextView)view).setText(timeDisplay);
                        ((TextView)view).setTextColor(recording.textColor);

                    } else {
                        Log.w("_!URI", " = " + null);
                    }
                }catch (Exception e){e.printStackTrace();}
                return true;
            case R.id.info_image:
                // This is a reference comparison. When cachedResources is a different object from
                // the activity's current Resources, the flag delete icon is used; otherwise the
                // gray one is used.
                if(recording.cachedResources!=recording.getResources()){
                    ((ImageView)view).setBackground(recording.getResources().getDrawable(R.drawable.flag_delete_icon));
                }else {
                    ((ImageView)view).setBackground(recording.getResources().getDrawable(R.drawable.del_icon_gray));
                }
                return true;
        }
        // Unhandled view ids return false so SimpleCursorAdapter binds them itself.
        return false;
    }
}
