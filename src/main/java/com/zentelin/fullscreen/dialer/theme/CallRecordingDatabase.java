package com.zentelin.fullscreen.dialer.theme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

/**
 * SQLite store of call recordings, database "call_recordings": one row per recorded call with the
 * number (separators stripped), the call's start date in millis, its CallLog.Calls type and the
 * audio file's path. A "query" here is one number or several joined by commas.
 */
public class CallRecordingDatabase extends SQLiteOpenHelper {

    public String recordingTable = "recordings";
    /**
     * _id, because SimpleCursorAdapter needs a column of that name.
     */
    public String idColumn = "_id";
    public String numberColumn = "number";
    public String dateColumn = "date";
    public String typeColumn = "type";
    public String pathColumn = "path";

    public CallRecordingDatabase(Context context) {
        super(context, "call_recordings", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + recordingTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + numberColumn + " TEXT, " + dateColumn + " INTEGER, " + typeColumn + " INTEGER, " + pathColumn + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void addRecording(String number, long date, int type, String path) {
        ContentValues values = new ContentValues();
        values.put(numberColumn, PhoneNumberUtils.stripSeparators(number));
        values.put(dateColumn, date);
        values.put(typeColumn, type);
        values.put(pathColumn, path);
        getWritableDatabase().insert(recordingTable, null, values);
    }

    /**
     * The recordings of the query's numbers, newest first.
     */
    Cursor queryRecordings(String query) {
        String[] numbers = numbers(query);
        return getReadableDatabase().query(recordingTable, null, inNumbers(numbers), numbers, null, null, dateColumn + " DESC");
    }

    Cursor getRecordingCursor(int id) {
        return getReadableDatabase().query(recordingTable, null, idColumn + " = ?", new String[]{String.valueOf(id)}, null, null, null);
    }

    void deleteRecording(int id) {
        getWritableDatabase().delete(recordingTable, idColumn + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes every recording of the query's numbers.
     */
    void deleteRecording(String query) {
        String[] numbers = numbers(query);
        getWritableDatabase().delete(recordingTable, inNumbers(numbers), numbers);
    }

    private String[] numbers(String query) {
        String[] numbers = query.split(",");
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = PhoneNumberUtils.stripSeparators(numbers[i]);
        }
        return numbers;
    }

    private String inNumbers(String[] numbers) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < numbers.length; i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return numberColumn + " IN (" + marks + ")";
    }
}
