package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.CallLogRecentTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zentelin.fullscreen.dialer.theme.quickbubble.ViewContactNote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Call details of a number without a contact, and all calls of one number. */
@RunWith(RobolectricTestRunner.class)
public class CallLogDetailTest {
    @Before
    public void setUp() {
        DeviceData.install();
    }

    /** Opens the Recent tab and taps the details of its first row. */
    static ActivityController<CalllogDetailActivity> details() throws Exception {
        ListView list = laidOut(openRecentTab().callLogList.getListView());
        list.getChildAt(0).findViewById(R.id.about).performClick();
        return Robolectric.buildActivity(CalllogDetailActivity.class, next()).setup();
    }

    static CalllogDetailActivity openDetails() throws Exception {
        return details().get();
    }

    static String opened(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = next();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void callDetailsShowTheCallAndEachButtonDoesItsJob() throws Exception {
        DeviceData.addCall("5550001", CallLog.Calls.OUTGOING_TYPE, NOW - 60000, 125);
        ActivityController<CalllogDetailActivity> controller = details();
        CalllogDetailActivity detail = controller.get();
        View screen = detail.findViewById(android.R.id.content);
        assertEquals("5550001", text(screen, R.id.txt_mob));
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date(NOW - 60000)), text(screen, R.id.calldate));
        assertEquals(new SimpleDateFormat("hh:mm a").format(new Date(NOW - 60000)), text(screen, R.id.calltime));
        assertEquals("Outgoing Call", text(screen, R.id.calltype));
        assertEquals("02:05", text(screen, R.id.callduration));
        assertTrue(detail.contactImageView.getDrawable() instanceof TextDrawable);

        assertEquals("tel:5550001", opened(detail, R.id.call_btn));
        assertEquals("tel:5550001", opened(detail, R.id.txt_mob));
        assertEquals("sms:5550001", opened(detail, R.id.sms_btn));
        assertEquals("market://details?id=com.whatsapp", opened(detail, R.id.whatsapp_btn));
        assertEquals("market://details?id=com.skype.raider", opened(detail, R.id.skypemsg));
        assertEquals("market://details?id=com.bsb.hike", opened(detail, R.id.hikemsg));
        assertEquals("market://details?id=com.viber.voip", opened(detail, R.id.vibermsg));
        detail.findViewById(R.id.whatsappcall).performClick();
        assertEquals("WhatsApp call is not available for this number", ShadowToast.getTextOfLatestToast());
        assertEquals(ViewAllCallHistory.class.getName(), opened(detail, R.id.all_callHistory));
        assertEquals(ViewContactNote.class.getName(), opened(detail, R.id.note_layout));
        assertEquals(ContactCallRecording.class.getName(), opened(detail, R.id.call_recording_lay));
        detail.findViewById(R.id.call_log_report).performClick();
        assertEquals("Unknown", next().getCharSequenceExtra("name").toString());

        detail.findViewById(R.id.edit).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertFalse(popup.isShowing());
        detail.findViewById(R.id.edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.createcontact).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, next().getAction());
        assertTrue(detail.isFinishing());
        controller.destroy();
        assertFalse(detail.flagDatabase.isOpen());
        assertNull(detail.skypeButton.getBackground()); // the last view released
    }

    @Test
    public void flagBlockAndHideStayWithTheNumber() throws Exception {
        DeviceData.addCall("555-0100", CallLog.Calls.MISSED_TYPE, NOW - 60000, 0);
        CalllogDetailActivity detail = openDetails();
        assertEquals("Missed", text(detail.findViewById(android.R.id.content), R.id.calltype));
        detail.findViewById(R.id.set_flag).performClick();
        detail.findViewById(R.id.blockContactTextView).performClick();
        detail.findViewById(R.id.hideContactTextView).performClick();
        // the keys the contact screen and the call handler read: the number without separators
        assertTrue(DeviceData.context().getSharedPreferences("settings", 0).getBoolean("5550100", false));
        assertTrue(DeviceData.context().getSharedPreferences("hidecallerid", 0).getBoolean("5550100", false));

        detail = openDetails();
        View screen = detail.findViewById(android.R.id.content);
        assertEquals("Remove Flag", text(screen, R.id.set_flag));
        assertEquals("Unblock contact", text(screen, R.id.blockContactTextView));
        assertEquals("Unhide caller ID", text(screen, R.id.hideContactTextView));
        ListView flagged = laidOut(openRecentTab().flaggedList.getListView());
        assertEquals("555-0100", text(flagged.getChildAt(0), R.id.number));

        detail.findViewById(R.id.blockContactTextView).performClick();
        detail.findViewById(R.id.hideContactTextView).performClick();
        assertFalse(DeviceData.context().getSharedPreferences("settings", 0).getBoolean("5550100", true));
        assertFalse(DeviceData.context().getSharedPreferences("hidecallerid", 0).getBoolean("5550100", true));
        assertEquals("Block contact", text(screen, R.id.blockContactTextView));
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void allCallsOfTheNumberShowTheirTypeAndTimeAndDial() throws Exception {
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, NOW - 2 * DAY, 30);
        DeviceData.addCall("5550002", CallLog.Calls.OUTGOING_TYPE, NOW - DAY, 30);
        DeviceData.addCall("5550001", CallLog.Calls.OUTGOING_TYPE, NOW - 1000, 45);
        openDetails().findViewById(R.id.all_callHistory).performClick();
        ActivityController<ViewAllCallHistory> controller = Robolectric.buildActivity(ViewAllCallHistory.class, next()).setup();
        ViewAllCallHistory history = controller.get();
        View screen = history.findViewById(android.R.id.content);
        assertEquals("Unknown", text(screen, R.id.contactName));
        assertEquals("2 Recent Call(s)", text(screen, R.id.totalCalls));

        ListView list = laidOut(history.listView);
        View latest = list.getChildAt(0), older = list.getChildAt(1);
        assertSame(history.callDrawable, ((ImageView) latest.findViewById(R.id.calltype)).getDrawable());
        assertEquals(new SimpleDateFormat("hh:mm a").format(new Date(NOW - 1000)), text(latest, R.id.date));
        assertSame(history.callIncomingDrawable, ((ImageView) older.findViewById(R.id.calltype)).getDrawable());
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date(NOW - 2 * DAY)), text(older, R.id.date));
        assertEquals("Unknown", text(older, R.id.name));

        list.performItemClick(older, 1, 0);
        assertEquals("tel:5550001", next().getDataString());
        assertTrue(latest.performLongClick());
        assertShowing(history.popupWindow);
        assertEquals("5550001", text(history.popupWindow.getContentView(), R.id.numbertext));
        history.findViewById(R.id.back).performClick();
        assertTrue(history.isFinishing());
        controller.destroy();
        assertTrue(history.callLogCursor.isClosed());
    }
}
