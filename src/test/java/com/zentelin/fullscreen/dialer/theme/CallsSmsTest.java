package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The SMS reply to a caller's number: send, results, the saved auto-reply and the messages so far. */
@RunWith(RobolectricTestRunner.class)
public class CallsSmsTest {

    /** The phone's SMS store (authority "sms"), which Robolectric does not have. */
    public static class SmsStore extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE sms (address TEXT, date INTEGER, body TEXT, type INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            return db.query("sms", columns, where, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            db.insert("sms", null, values);
            return uri;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    Context app = DeviceData.context();

    SendSmsActivity open(String number) {
        return Robolectric.buildActivity(SendSmsActivity.class, new Intent(app, SendSmsActivity.class).putExtra("number", number)).setup().get();
    }

    ShadowSmsManager.TextSmsParams send(SendSmsActivity screen, String message) {
        ((EditText) screen.findViewById(R.id.sms_message)).setText(message);
        screen.findViewById(R.id.sms_send).performClick();
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    static void result(android.app.PendingIntent pending, int code) throws Exception {
        pending.send(DeviceData.context(), code, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageIsSentToTheNumberAndItsResultsShow() throws Exception {
        SendSmsActivity screen = open("5551234");
        assertEquals("5551234", ((EditText) screen.findViewById(R.id.sms_number)).getText().toString());
        ShadowSmsManager.TextSmsParams sent = send(screen, "Call you later");
        assertEquals("5551234", sent.getDestinationAddress());
        assertEquals("Call you later", sent.getText());
        result(sent.getDeliveryIntent(), Activity.RESULT_OK);
        assertEquals("SMS Delivered", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        result(sent.getSentIntent(), Activity.RESULT_OK);
        assertEquals("SMS has been sent", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedResultsShowAndCancelCloses() throws Exception {
        SendSmsActivity screen = open("5551234");
        ShadowSmsManager.TextSmsParams sent = send(screen, "Hi");
        result(sent.getDeliveryIntent(), Activity.RESULT_CANCELED);
        assertEquals("SMS not delivered", ShadowToast.getTextOfLatestToast());
        result(sent.getSentIntent(), SmsManager.RESULT_ERROR_NO_SERVICE);
        assertEquals("No Service", ShadowToast.getTextOfLatestToast());

        SendSmsActivity cancelled = open("5551234");
        cancelled.findViewById(R.id.sms_cancel).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void savedAutoReplyIsTheMessageAndAnEmptyOneIsNone() {
        SmsActivity autoReply = Robolectric.buildActivity(SmsActivity.class).setup().get();
        ((EditText) autoReply.findViewById(R.id.auto_reply_input)).setText("  Driving, call later ");
        autoReply.findViewById(R.id.auto_reply_save).performClick();
        SendSmsActivity screen = open("5551234");
        assertEquals("Driving, call later", ((EditText) screen.findViewById(R.id.sms_message)).getText().toString());
        assertEquals("Driving, call later", send(screen, "Driving, call later").getText());

        ((EditText) autoReply.findViewById(R.id.auto_reply_input)).setText(" ");
        autoReply.findViewById(R.id.auto_reply_save).performClick();
        screen = open("5551234");
        assertEquals("", ((EditText) screen.findViewById(R.id.sms_message)).getText().toString());
        assertEquals("On my way", send(screen, "On my way").getText());
    }

    @Test
    public void messagesWithTheNumberAreListedReceivedAndSent() {
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        String[][] rows = {{"5551234", "1000", "Running late; sorry", "1"}, {"5557777", "1500", "Other", "1"},
                {"5551234", "2000", "No problem", "2"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("address", row[0]);
            values.put("date", Long.parseLong(row[1]));
            values.put("body", row[2]);
            values.put("type", Integer.parseInt(row[3]));
            app.getContentResolver().insert(Uri.parse("content://sms"), values);
        }
        ListView list = open("5551234").findViewById(R.id.sms_list);
        assertEquals(2, list.getAdapter().getCount());
        View received = list.getAdapter().getView(0, null, list);
        assertEquals("Running late; sorry", ((TextView) received.findViewById(R.id.recieverBodyTextView)).getText().toString());
        assertEquals(View.GONE, received.findViewById(R.id.senderLinearLayout).getVisibility());
        View sent = list.getAdapter().getView(1, null, list);
        assertEquals("No problem", ((TextView) sent.findViewById(R.id.senderBodyTextView)).getText().toString());
        assertEquals(View.GONE, sent.findViewById(R.id.reciverLinearLayout).getVisibility());
    }
}
