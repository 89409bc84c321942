package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CallLog;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes every call of the call log, newest first, to CallHistory.csv on the external storage
 * (number, name, type, date, duration in seconds), says where, and closes.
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
                writer.write(quote(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER))) + ","
                        + quote(cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME))) + ","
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

    private static String quote(String text) {
        return "\"" + (text == null ? "" : text.replace("\"", "\"\"")) + "\"";
    }
}
