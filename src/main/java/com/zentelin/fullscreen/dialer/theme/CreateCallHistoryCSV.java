package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes every call of the call log, newest first, to CallHistory.csv on the external storage
 * (number, name, type, date, duration in seconds), says where, and closes. The name is the one the
 * log holds, else that of the contact with the number.
 */
public class CreateCallHistoryCSV extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String number = exportedNumber();
        File file = new File(Environment.getExternalStorageDirectory(),
                number == null ? "CallHistory.csv" : "CallHistory_" + number + ".csv");
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                number == null ? null : CallLog.Calls.NUMBER + "=?", number == null ? null : new String[]{number},
                CallLog.Calls.DEFAULT_SORT_ORDER);
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("Number,Name,Type,Date,Duration\n");
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
                String callNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                writer.write(quote(callNumber) + "," + quote(name != null ? name : contactName(callNumber)) + ","
                        + ("1".equals(type) ? "Incoming" : "2".equals(type) ? "Outgoing" : "3".equals(type) ? "Missed" : type) + ","
                        + format.format(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)))) + ","
                        + cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)) + "\n");
            }
            Toast.makeText(this, "Call history saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not write " + file.getPath(), Toast.LENGTH_LONG).show();
        }
        cursor.close();
        finish();
    }

    /**
     * The number whose calls are exported; null exports all calls.
     */
    String exportedNumber() {
        return null;
    }

    /**
     * The name of the contact that has the number, for calls the log holds no name for; null if none.
     */
    private String contactName(String number) {
        String name = null;
        Cursor cursor = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(String.valueOf(number))), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    private static String quote(String text) {
        return "\"" + (text == null ? "" : text.replace("\"", "\"\"")) + "\"";
    }
}
