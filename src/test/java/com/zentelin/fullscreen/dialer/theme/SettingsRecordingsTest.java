package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Call recordings: the service that records a call and the list that shows, plays and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRecordingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    CallRecordingDatabase db;

    @Before
    public void setUp() {
        DeviceData.install();
        app = (Application) DeviceData.context();
        db = new CallRecordingDatabase(app);
    }

    File recording(String number, long date, int type, boolean fileKept) throws Exception {
        File file = new File(folder.getRoot(), "call_" + date + ".3gp");
        if (fileKept) {
            file.createNewFile();
        }
        db.addRecording(number, date, type, file.getPath());
        return file;
    }

    ContactCallRecording list(Intent intent) {
        ContactCallRecording screen = Robolectric.buildActivity(ContactCallRecording.class, intent).setup().get();
        shadowOf(screen.listView).populateItems();
        return screen;
    }

    ContactCallRecording list(String number) {
        Bundle numbers = new Bundle();
        numbers.putStringArrayList("all_number", new ArrayList<>(Collections.singletonList(number)));
        return list(new Intent(app, ContactCallRecording.class).putExtra("numbers", numbers));
    }

    int rows(String number) {
        try (Cursor cursor = db.queryRecordings(number)) {
            return cursor.getCount();
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.calltype)).getDrawable()).getCreatedFromResId();
    }

    /** Ticks "Remove with Data" as asked, then presses Remove. */
    static void remove(boolean withFile) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setChecked(withFile);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactRecordingsAreListedPlayedAndDeleted() throws Exception {
        long id = DeviceData.addContact("John Smith", "5551234");
        File older = recording("555-1234", 1000000L, CallLog.Calls.INCOMING_TYPE, true);
        File newer = recording("5551234", 2000000L, CallLog.Calls.OUTGOING_TYPE, true);
        recording("5550000", 3000000L, CallLog.Calls.INCOMING_TYPE, true);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(newer.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, new Intent(app, ContactDetailActivity.class)
                .setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)).putExtra("backlabel", "Contacts")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.call_recordings).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactCallRecording.class.getName(), intent.getComponent().getClassName());
        ContactCallRecording screen = list(intent);

        assertEquals(2, screen.listView.getCount());
        View first = screen.listView.getChildAt(0);
        assertEquals("5551234", text(first, R.id.number));
        assertEquals(DateFormat.format("dd MMM yyyy, hh:mm a", 2000000L).toString(), text(first, R.id.name));
        assertEquals("01:05", text(first, R.id.date));
        assertEquals(R.drawable.callicon, icon(first));
        assertEquals(R.drawable.callincomingicon, icon(screen.listView.getChildAt(1)));

        shadowOf(screen.listView).performItemClick(0);
        Intent play = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("file", play.getData().getScheme());
        assertEquals(newer.getPath(), play.getData().getPath());
        assertEquals("audio/*", play.getType());

        first.findViewById(R.id.about).performClick();
        remove(false);
        assertEquals(1, rows("5551234"));
        assertEquals(1, screen.listView.getCount());
        assertTrue(newer.exists() && older.exists());
    }

    @Test
    public void missingFilesArePurgedAndDeletesRemoveFilesOnlyWhenAsked() throws Exception {
        File kept = recording("5551234", 1000L, CallLog.Calls.INCOMING_TYPE, true);
        recording("5551234", 2000L, CallLog.Calls.MISSED_TYPE, false);
        File newest = recording("5551234", 3000L, CallLog.Calls.OUTGOING_TYPE, true);
        ContactCallRecording screen = list("5551234");
        assertEquals(2, rows("5551234"));
        assertEquals(View.GONE, screen.listView.getChildAt(1).findViewById(R.id.logview).getVisibility());

        screen.listView.getChildAt(0).findViewById(R.id.about).performClick();
        remove(true);
        assertFalse(newest.exists());
        assertEquals(1, rows("5551234"));

        File another = recording("5551234", 4000L, CallLog.Calls.INCOMING_TYPE, true);
        screen = list("5551234");
        screen.findViewById(R.id.recording_delete_all).performClick();
        remove(false);
        assertEquals(0, rows("5551234"));
        assertTrue(kept.exists() && another.exists());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        screen.findViewById(R.id.recording_delete_all).performClick();
        assertEquals("No Recording Available", ShadowToast.getTextOfLatestToast());

        db.addRecording("5551234", 5000L, CallLog.Calls.INCOMING_TYPE, kept.getPath());
        list("5551234").findViewById(R.id.recording_delete_all).performClick();
        remove(true);
        assertEquals(0, rows("5551234"));
        assertFalse(kept.exists());
    }

    @Test
    public void rowHiddenForAMissingFileShowsTheRecordingScrolledIntoIt() throws Exception {
        for (int i = 1; i <= 20; i++) {
            recording("5551234", i * 1000L, CallLog.Calls.INCOMING_TYPE, true);
        }
        recording("5551234", 30000L, CallLog.Calls.MISSED_TYPE, false);
        Bundle numbers = new Bundle();
        numbers.putStringArrayList("all_number", new ArrayList<>(Collections.singletonList("5551234")));
        // Laid out in the window alone, so only the first rows are shown and the list scrolls.
        ContactCallRecording screen = Robolectric.buildActivity(ContactCallRecording.class,
                new Intent(app, ContactCallRecording.class).putExtra("numbers", numbers)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.listView.getChildAt(0).findViewById(R.id.logview).getVisibility());
        int last = screen.listView.getLastVisiblePosition();
        assertTrue(last < 20);
        screen.listView.scrollListBy(screen.listView.getChildAt(1).getHeight());
        View row = screen.listView.getChildAt(last + 1 - screen.listView.getFirstVisiblePosition());
        assertEquals(View.VISIBLE, row.findViewById(R.id.logview).getVisibility());

        Cursor shown = ((CursorAdapter) screen.listView.getAdapter()).getCursor();
        row.findViewById(R.id.about).performClick();
        remove(false);
        assertTrue(shown.isClosed());
        assertEquals(19, screen.listView.getCount());
    }

    @Test
    public void ringingCallIsRecordedWhileRecordingIsOnAndListed() throws Exception {
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("callRecord", true).putBoolean("quickTool", false).commit();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "555-1234");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "555-1234"));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(CallRecordService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).destroy();

        File file;
        try (Cursor row = db.queryRecordings("5551234")) {
            assertTrue(row.moveToFirst());
            assertEquals(CallLog.Calls.INCOMING_TYPE, row.getInt(row.getColumnIndex("type")));
            file = new File(row.getString(row.getColumnIndex("path")));
        }
        assertEquals(app.getExternalFilesDir("recordings"), file.getParentFile());
        // Robolectric's recorder writes no audio; the file is what the phone's recorder leaves.
        file.createNewFile();
        View row = list("5551234").listView.getChildAt(0);
        assertEquals("5551234", text(row, R.id.number));
        assertEquals(R.drawable.callincomingicon, icon(row));
    }
}
