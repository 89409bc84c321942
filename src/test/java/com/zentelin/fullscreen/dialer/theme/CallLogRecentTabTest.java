package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The Recent tab's call log and flagged numbers. */
@RunWith(RobolectricTestRunner.class)
public class CallLogRecentTabTest {
    static final long NOW = System.currentTimeMillis(), DAY = 86400000L;

    @Before
    public void setUp() {
        DeviceData.install();
    }

    /** Starts the app, taps the Recent tab and waits for the call log's loader. */
    static RecentFragment openRecentTab() throws Exception {
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        activity.recentsTab.performClick();
        return waitForLoad(activity);
    }

    static RecentFragment waitForLoad(Starting_Activity activity) throws Exception {
        RecentFragment recent = activity.recentFragment;
        Object adapter = recent == null ? null : recent.callLogList.callLogAdapter;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            recent = activity.recentFragment;
            if (recent != null && recent.callLogList.callLogAdapter != adapter) break;
            Thread.sleep(50);
        }
        return recent;
    }

    static ListView laidOut(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Showing, in the window of a view on screen (a popup without one can't show on a device). */
    static void assertShowing(PopupWindow popup) {
        assertTrue(popup.isShowing());
        assertNotNull(((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).token);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void callLogShowsOneRowPerNumberAndOpensDialsAndPopsUp() throws Exception {
        DeviceData.addContact("Ann Lee", "5550003");
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, NOW - 3 * DAY, 30);
        DeviceData.addCall("5550002", CallLog.Calls.MISSED_TYPE, NOW - 2 * DAY, 0);
        DeviceData.addCall("5550003", CallLog.Calls.INCOMING_TYPE, NOW - DAY, 10);
        DeviceData.addCall("5550001", CallLog.Calls.OUTGOING_TYPE, NOW - 60000, 45);
        ContentValues emptyName = new ContentValues();
        emptyName.put(CallLog.Calls.CACHED_NAME, "");
        DeviceData.context().getContentResolver().update(CallLog.Calls.CONTENT_URI, emptyName, "number = ?", new String[]{"5550002"});
        RecentFragment recent = openRecentTab();
        ListView list = laidOut(recent.callLogList.getListView());

        assertEquals(4, list.getCount()); // three numbers and the banner row
        View first = list.getChildAt(0);
        assertEquals("5550001", text(first, R.id.number));
        assertEquals(new SimpleDateFormat("hh:mm a").format(new Date(NOW - 60000)), text(first, R.id.date));
        assertEquals("Ann Lee", text(list.getChildAt(1), R.id.name));
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date(NOW - 2 * DAY)), text(list.getChildAt(2), R.id.date));

        first.findViewById(R.id.about).performClick();
        Intent details = next();
        assertEquals(CalllogDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5550001", details.getStringExtra("number"));
        assertEquals("Outgoing Call", details.getStringExtra("calltype"));
        list.getChildAt(1).findViewById(R.id.about).performClick();
        assertEquals(ContactDetailActivity.class.getName(), next().getComponent().getClassName());

        first.findViewById(R.id.logview).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550001", call.getDataString());
        DeviceData.context().getSharedPreferences("settings", 0).edit()
                .putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        first.findViewById(R.id.logview).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // SIM 2
        assertEquals(1, next().getIntExtra("simSlot", -1));

        assertTrue(first.findViewById(R.id.logview).performLongClick());
        PopupWindow popup = recent.callLogList.callLogAdapter.popupWindow;
        assertShowing(popup);
        popup.getContentView().findViewById(R.id.app6).performClick(); // SMS in the default order
        assertFalse(popup.isShowing());
        assertEquals("sms:5550001", next().getDataString());
        assertTrue(list.getChildAt(2).performLongClick());
        assertShowing(recent.callLogList.popupWindow);

        View intro = recent.getView().findViewById(R.id.intro_for_recent);
        assertEquals(View.VISIBLE, intro.getVisibility());
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(View.GONE, intro.getVisibility());
    }

    @Test
    public void editDeletesOneNumberAndClearEmptiesTheLog() throws Exception {
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, NOW - 2 * DAY, 30);
        DeviceData.addCall("5550002", CallLog.Calls.MISSED_TYPE, NOW - DAY, 0);
        DeviceData.addCall("5550001", CallLog.Calls.OUTGOING_TYPE, NOW - 60000, 45);
        RecentFragment recent = openRecentTab();
        Starting_Activity activity = (Starting_Activity) recent.getActivity();

        activity.findViewById(R.id.button_edit_done).performClick();
        waitForLoad(activity);
        assertEquals("Done", text(recent.getView(), R.id.btn_edit));
        activity.favoritesTab.performClick();
        activity.recentsTab.performClick();
        waitForLoad(activity);
        assertEquals("Done", text(recent.getView(), R.id.btn_edit));
        ListView list = laidOut(recent.callLogList.getListView());
        View delete = list.getChildAt(0).findViewById(R.id.delete_layout);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(1, DeviceData.context().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null).getCount());
        waitForLoad(activity);
        assertEquals("5550002", text(laidOut(recent.callLogList.getListView()).getChildAt(0), R.id.number));

        activity.findViewById(R.id.calllog_btn_Cancel).performClick();
        waitForLoad(activity);
        assertEquals(0, DeviceData.context().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null).getCount());
        assertEquals(1, recent.callLogList.getListView().getCount()); // the banner alone
    }

    @Test
    public void eachNumbersRowShowsItsLatestCallsTypeIconAndColour() throws Exception {
        DeviceData.addCall("5550001", CallLog.Calls.MISSED_TYPE, NOW - 4 * DAY, 0);
        DeviceData.addCall("5550002", CallLog.Calls.INCOMING_TYPE, NOW - 4 * DAY + 1000, 20);
        DeviceData.addCall("5550003", CallLog.Calls.VOICEMAIL_TYPE, NOW - 3 * DAY, 20);
        DeviceData.addCall("5550004", CallLog.Calls.OUTGOING_TYPE, NOW - 3 * DAY + 1000, 20);
        DeviceData.addCall("5550002", CallLog.Calls.MISSED_TYPE, NOW - 2 * DAY, 0);
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, NOW - DAY, 30);
        RecentFragment recent = openRecentTab();
        RecentCallsAdapter adapter = recent.callLogList.callLogAdapter;
        ListView list = laidOut(recent.callLogList.getListView());
        assertEquals(4, list.getCount()); // no voicemail row, one row per number, the banner
        String[] numbers = {"5550001", "5550002", "5550004"};
        Object[] icons = {adapter.incomingCallIcon, adapter.defaultCallIcon, adapter.outgoingCallIcon};
        int[] colours = {adapter.inOutTextColor, adapter.missCallTextColor, adapter.inOutTextColor};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(numbers[i], text(row, R.id.number));
            assertSame(icons[i], ((ImageView) row.findViewById(R.id.calltype)).getDrawable());
            assertEquals(colours[i], ((TextView) row.findViewById(R.id.name)).getCurrentTextColor());
        }
    }

    @Test
    public void flaggedNumbersDialPopUpAppsAndDelete() throws Exception {
        Context context = DeviceData.context();
        SQLiteDatabase db = context.openOrCreateDatabase("flag_contacts", 0, null);
        db.execSQL("create table flag_numbers (_id integer primary key autoincrement, numbers varchar, name varchar)");
        db.execSQL("insert into flag_numbers (numbers, name) values ('5550007', 'Unknown'), ('5550008', 'Unknown')");
        String[] order = {"SMS", "Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call"};
        for (int i = 0; i < 6; i++) {
            context.getSharedPreferences("settings", 0).edit().putString("app_pos" + i, order[i]).commit();
        }
        context.getSharedPreferences("settings", 0).edit().putString("app_pos", "set").commit();
        RecentFragment recent = openRecentTab();
        ListView list = laidOut(recent.flaggedList.getListView());
        View first = list.getChildAt(0);

        list.performItemClick(first, 0, 0);
        assertEquals("tel:5550007", next().getDataString());

        assertTrue(first.performLongClick());
        assertShowing(recent.flaggedList.popup);
        assertEquals("SMS", recent.flaggedList.firstIcon.getTag());
        recent.flaggedList.firstIcon.performClick();
        assertEquals("sms:5550007", next().getDataString());
        first.performLongClick();
        recent.flaggedList.secondIcon.performClick(); // WhatsApp, but no contact has the number
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent add = next();
        assertEquals(AddNewContactActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("5550007", add.getStringExtra("number"));

        first.findViewById(R.id.calltype).performClick();
        assertEquals(AddNewContactActivity.class.getName(), next().getComponent().getClassName());
        first.findViewById(R.id.info_image).performClick();
        assertEquals(1, db.rawQuery("select * from flag_numbers", null).getCount());
        list = laidOut(recent.flaggedList.getListView());
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("tel:5550008", next().getDataString());
    }

    @Test
    @Config(shadows = BusinessDialerRulesTest.PhotoFromProvider.class)
    public void flaggedNumberWithAnEmptyNamePopsUpAndTheTabReadsTheTableAfresh() throws Exception {
        SQLiteDatabase db = DeviceData.context().openOrCreateDatabase("flag_contacts", 0, null);
        db.execSQL("create table flag_numbers (_id integer primary key autoincrement, numbers varchar, name varchar)");
        db.execSQL("insert into flag_numbers (numbers, name) values ('5550007', '')");
        RecentFragment recent = openRecentTab();
        assertTrue(laidOut(recent.flaggedList.getListView()).getChildAt(0).performLongClick());
        assertShowing(recent.flaggedList.popup);
        assertTrue(((ImageView) recent.flaggedList.popup.getContentView().findViewById(R.id.calllogcontactimg))
                .getDrawable() instanceof TextDrawable); // no contact, so no photo: the letter

        Cursor shown = recent.flaggedList.recentCursor;
        Starting_Activity activity = (Starting_Activity) recent.getActivity();
        activity.favoritesTab.performClick();
        activity.recentsTab.performClick();
        waitForLoad(activity);
        assertTrue(shown.isClosed());
        assertEquals("5550007", text(laidOut(recent.flaggedList.getListView()).getChildAt(0), R.id.number));
    }
}
