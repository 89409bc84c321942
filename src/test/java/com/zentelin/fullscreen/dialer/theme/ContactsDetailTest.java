package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The contact details screen, opened as the Contacts tab opens it (lookup URI, backlabel). */
@RunWith(RobolectricTestRunner.class)
public class ContactsDetailTest {
    Context app = DeviceData.context();
    long alice;
    String friends, family;
    ContactDetailActivity activity;
    ContactDetailFragment details;

    @Before
    public void setUp() throws Exception {
        DeviceData.install();
        alice = DeviceData.addContact("Alice Zed", "555111");
        friends = insert(Groups.CONTENT_URI, Groups.TITLE, "Friends");
        family = insert(Groups.CONTENT_URI, Groups.TITLE, "Family");
        data("phone_v2", "data1", "555222", "data2", "3");
        data("group_membership", "data1", friends);
    }

    String insert(Uri uri, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
        return app.getContentResolver().insert(uri, values).getLastPathSegment();
    }

    void data(String mimetype, String... pairs) {
        String[] row = Arrays.copyOf(new String[]{Data.RAW_CONTACT_ID, "" + alice, Data.MIMETYPE, "vnd.android.cursor.item/" + mimetype}, 4 + pairs.length);
        System.arraycopy(pairs, 0, row, 4, pairs.length);
        insert(Data.CONTENT_URI, row);
    }

    ActivityController<ContactDetailActivity> open(Intent intent) {
        intent.setClass(app, ContactDetailActivity.class).setData(Contacts.getLookupUri(alice, "0r" + alice));
        return shown(Robolectric.buildActivity(ContactDetailActivity.class, intent).setup());
    }

    ActivityController<ContactDetailActivity> shown(ActivityController<ContactDetailActivity> controller) {
        activity = controller.get();
        details = (ContactDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return controller;
    }

    void open() {
        open(new Intent().putExtra("backlabel", "Contacts"));
    }

    TextView text(int id) {
        return activity.findViewById(id);
    }

    Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(View view) {
        String text = view instanceof TextView ? "|" + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) text += texts(((ViewGroup) view).getChildAt(i));
        return text;
    }

    /** The number row shown with this number: child 0 holds type and number, child 1 the call, SMS and WhatsApp icons. */
    ViewGroup row(String number) {
        ViewGroup rows = activity.findViewById(R.id.addnumbers);
        for (int i = 0; ; i += 2) {
            if (texts(rows.getChildAt(i)).endsWith("|" + number)) return (ViewGroup) rows.getChildAt(i);
        }
    }

    View icon(String number, int which) {
        return ((ViewGroup) ((ViewGroup) row(number).getChildAt(1)).getChildAt(which)).getChildAt(0);
    }

    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void detailsShowTheContactAndItsNumbersCallMessageAndChat() {
        data("email_v2", "data1", "alice@zed.org");
        data("contact_event", "data1", "1990-05-03", "data2", "3");
        data("organization", "data1", "Acme");
        data("postal-address_v2", "data1", "1 Main St\nSpringfield");
        ContentValues ringtone = new ContentValues();
        ringtone.put(Contacts.CUSTOM_RINGTONE, "content://media/internal/audio/media/My%20Tone");
        app.getContentResolver().update(Contacts.CONTENT_URI, ringtone, Contacts._ID + "=" + alice, null);
        open();
        assertEquals("Alice Zed", details.collapsingToolbar.getTitle().toString());
        assertEquals("Contacts", text(R.id.backlabel).getText().toString());
        assertEquals("Friends", text(R.id.addGroupValue).getText().toString());
        assertEquals("|Mobile|555111", texts(row("555111")));
        assertEquals("|Work|555222", texts(row("555222")));
        String shown = texts(activity.findViewById(R.id.addnumbers));
        assertTrue(shown, shown.endsWith("|Email|alice@zed.org|Birthday|1990-05-03|Company|Acme|Ringtone|My Tone|Address|1 Main St,Springfield"));

        icon("555222", 0).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL + " tel:555222", call.getAction() + " " + call.getDataString());
        icon("555222", 1).performClick();
        assertEquals("555222", next().getStringExtra("address"));
        install("com.whatsapp");
        icon("555222", 2).performClick();
        Intent chat = next();
        assertEquals("com.whatsapp smsto:555222", chat.getPackage() + " " + chat.getDataString());
    }

    @Test
    public void tappingANumberDialsOnTheSimTheDualSimSettingsPick() {
        open();
        boolean[][] settings = {{false, false}, {true, true}, {true, false}}; // dual SIM on, SIM 1 on
        int[] slots = {0, 0, 1};
        for (int i = 0; i < slots.length; i++) {
            app.getSharedPreferences("settings", 0).edit().putBoolean("offondualsimservice", settings[i][0]).putBoolean("offonsim1", settings[i][1]).commit();
            ((ViewGroup) row("555111").getChildAt(0)).getChildAt(1).performClick();
            Intent call = next();
            assertEquals("tel:555111 " + slots[i], call.getDataString() + " " + call.getIntExtra("simSlot", -1));
        }
        app.getSharedPreferences("settings", 0).edit().putBoolean("offonalwaysask", true).commit();
        ((ViewGroup) row("555111").getChildAt(0)).getChildAt(1).performClick();
        AlertDialog sims = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SIM 2", sims.getListView().getAdapter().getItem(1));
        shadowOf(sims).clickOnItem(1);
        assertEquals(1, next().getIntExtra("com.android.phone.extra.slot", -1));
        assertEquals("555111", app.getSharedPreferences("settings", 0).getString("lastdialednumber", null));
    }

    @Test
    public void favoriteButtonStarsAndUnstarsAndShareSendsTheVcard() throws Exception {
        data("email_v2"); // shown as "Not Set", shared blank
        open();
        text(R.id.addTofavoriteTextView).performClick();
        assertTrue(FavoritesTabTest.starred(alice));
        assertEquals("Remove from favorites", text(R.id.addTofavoriteTextView).getText().toString());
        text(R.id.addTofavoriteTextView).performClick();
        assertFalse(FavoritesTabTest.starred(alice));
        assertEquals("Add to favorites", text(R.id.addTofavoriteTextView).getText().toString());

        text(R.id.shareVcard).performClick();
        Intent share = next();
        assertEquals("text/x-vcard", share.getType());
        String vcard = new String(Files.readAllBytes(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath()));
        assertTrue(vcard, vcard.contains("FN:Alice Zed \r\n") && vcard.contains("TEL;TYPE=WORK,VOICE:555") && vcard.contains("EMAIL;TYPE=PREF,INTERNET:\r\n"));
    }

    @Test
    public void homeScreenShortcutIsTheOneDeleteRemovesAndDeleteReturnsToContacts() {
        open();
        text(R.id.createshortcut).performClick();
        text(R.id.deleteContactTextView).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        try (Cursor c = app.getContentResolver().query(Contacts.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        Intent back = next();
        assertEquals(Starting_Activity.class.getName() + " GoToContacts", back.getComponent().getClassName() + " " + back.getStringExtra("GoTo"));
        List<Intent> broadcasts = shadowOf((Application) app).getBroadcastIntents();
        Intent install = broadcasts.get(broadcasts.size() - 2), uninstall = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", uninstall.getAction());
        assertEquals("Alice Zed", uninstall.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent installed = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT), removed = uninstall.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ContactDetailActivity.class.getName(), installed.getComponent().getClassName());
        assertTrue(installed.filterEquals(removed));
        assertEquals("Back", removed.getStringExtra("backlabel"));
    }

    @Test
    public void blockAndHideCallerIdStoreEveryNumberAndToggleBackAfterARestart() {
        ActivityController<ContactDetailActivity> controller = open(new Intent().putExtra("backlabel", "Contacts"));
        text(R.id.blockContactTextView).performClick();
        text(R.id.hideContactTextView).performClick();
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("555222", false));
        assertTrue(app.getSharedPreferences("hidecallerid", 0).getBoolean("555111", false));
        shown(controller.recreate());
        assertEquals("Unblock contact|Unhide caller ID", text(R.id.blockContactTextView).getText() + "|" + text(R.id.hideContactTextView).getText());
        text(R.id.blockContactTextView).performClick();
        text(R.id.hideContactTextView).performClick();
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("555111", true));
        assertFalse(app.getSharedPreferences("hidecallerid", 0).getBoolean("555222", true));
        assertEquals("Block contact|Hide caller ID", text(R.id.blockContactTextView).getText() + "|" + text(R.id.hideContactTextView).getText());
    }

    @Test
    public void reminderAlarmsForTheNumberPickedAndRemoveCancelsIt() {
        open();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        text(R.id.reminder_text).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, 0, 2);
        press(date, AlertDialog.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        press(time, AlertDialog.BUTTON_POSITIVE);
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        String picked = numbers.getListView().getAdapter().getItem(1).toString();
        shadowOf(numbers).clickOnItem(1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Calendar when = Calendar.getInstance();
        when.set(year, 0, 2, 9, 30, 0);
        assertEquals(when.getTimeInMillis() / 1000, alarms.peekNextScheduledAlarm().triggerAtTime / 1000);
        Intent reminder = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("Open_Reminder Alice Zed " + picked, reminder.getAction() + " " + reminder.getStringExtra("Contact_Name") + " " + reminder.getStringExtra("Contact_Number"));
        assertEquals("Edit reminder", text(R.id.reminder_text).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.time_reminder).getVisibility());

        text(R.id.reminder_text).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals("Set reminder", text(R.id.reminder_text).getText().toString());
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("Alice ZedSetReminder_status", true));
    }

    @Test
    public void messengerButtonsAskWhichNumberAndGroupsLineChangesTheGroups() {
        open();
        install("com.viber.voip");
        activity.findViewById(R.id.vibermsg).performClick();
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        String picked = numbers.getListView().getAdapter().getItem(0).toString();
        shadowOf(numbers).clickOnItem(0);
        Intent chat = next();
        assertEquals("com.viber.voip smsto:" + picked, chat.getPackage() + " " + chat.getDataString());

        activity.findViewById(R.id.addGroupLayout).performClick();
        AlertDialog groups = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 2; i++) {
            groups.getListView().getAdapter().getView(i, null, groups.getListView()); // as drawn: ticks the contact's groups
        }
        shadowOf(groups).clickOnItem(1);
        shadowOf(groups).clickOnItem(0);
        press(groups, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Family", text(R.id.addGroupValue).getText().toString());
        try (Cursor c = app.getContentResolver().query(Data.CONTENT_URI, new String[]{"data1"}, Data.MIMETYPE + "=? AND " + Data.CONTACT_ID + "=" + alice,
                new String[]{GroupMembership.CONTENT_ITEM_TYPE}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(family + " 1", c.getString(0) + " " + c.getCount());
        }
    }

    @Test
    public void fromRecentTheLastCallAndItsHistoryShowAndTheOtherRowsOpenTheirScreens() {
        app.getSharedPreferences("facebook_pref", 0).edit().putBoolean("fb_login", true).commit();
        open(new Intent().putExtra("backlabel", "Recent").putExtra("number", "555111").putExtra("conConnectDate", "2 Jan")
                .putExtra("conConnectTime", "9:30 AM").putExtra("calltype", "Incoming").putExtra("call_dur", "1 min"));
        assertEquals("2 Jan 1 min", text(R.id.calldate).getText() + " " + text(R.id.callduration).getText());
        int[] rows = {R.id.all_callHistory, R.id.call_log_report, R.id.note_contact, R.id.call_recordings, R.id.single_photo_sync};
        Class<?>[] screens = {ViewAllCallHistory.class, ReportForContactLog.class, com.zentelin.fullscreen.dialer.theme.quickbubble.ViewContactNote.class,
                ContactCallRecording.class, ListOfFacebookFriend.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        text(R.id.contact_edit).performClick();
        Intent edit = next();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(Contacts.getLookupUri(alice, "0r" + alice), edit.getData());
        assertTrue(activity.isFinishing());
    }
}
