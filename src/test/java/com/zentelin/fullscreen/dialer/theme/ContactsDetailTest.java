package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.*;
import android.view.*;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

/** The contact details screen, opened as the Contacts tab opens it (lookup URI, backlabel). */
@RunWith(RobolectricTestRunner.class)
public class ContactsDetailTest {
    Context app = DeviceData.context();
    long alice;
    String family;
    ContactDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        DeviceData.install();
        alice = DeviceData.addContact("Alice Zed", "555111");
        data("phone_v2", "555222", "3");
        data("group_membership", insert(Groups.CONTENT_URI, Groups.TITLE, "Friends"), null);
        family = insert(Groups.CONTENT_URI, Groups.TITLE, "Family");
        for (String messenger : new String[]{"com.whatsapp", "com.viber.voip"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = messenger;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    String insert(Uri uri, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
        return app.getContentResolver().insert(uri, values).getLastPathSegment();
    }

    void data(String mimetype, String data1, String data2) {
        insert(Data.CONTENT_URI, Data.RAW_CONTACT_ID, "" + alice, Data.MIMETYPE, "vnd.android.cursor.item/" + mimetype, "data1", data1, "data2", data2);
    }

    ActivityController<ContactDetailActivity> open(Intent intent) {
        intent.setClass(app, ContactDetailActivity.class).setData(Contacts.getLookupUri(alice, "0r" + alice));
        ActivityController<ContactDetailActivity> controller = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup();
        activity = controller.get();
        return controller;
    }

    void open() {
        open(new Intent().putExtra("backlabel", "Contacts"));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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

    @Test
    public void detailsShowTheContactAndItsNumbersIcons() {
        data("email_v2", "alice@zed.org", "2");
        data("contact_event", "1990-05-03", "3");
        data("organization", "Acme", null);
        data("postal-address_v2", "1 Main St\nSpringfield", null);
        ContentValues ringtone = new ContentValues();
        ringtone.put(Contacts.CUSTOM_RINGTONE, "content://media/internal/audio/media/My%20Tone");
        app.getContentResolver().update(Contacts.CONTENT_URI, ringtone, Contacts._ID + "=" + alice, null);
        open();
        ContactDetailFragment details = (ContactDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Alice Zed", details.collapsingToolbar.getTitle().toString());
        assertEquals("Contacts Friends", label(R.id.backlabel) + " " + label(R.id.addGroupValue));
        assertEquals("|Mobile|555111", texts(row("555111")));
        assertEquals("|Work|555222", texts(row("555222")));
        String shown = texts(activity.findViewById(R.id.addnumbers));
        assertTrue(shown, shown.endsWith("|Email|alice@zed.org|Birthday|1990-05-03|Company|Acme|Ringtone|My Tone|Address|1 Main St,Springfield"));

        icon("555222", 0).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL + " tel:555222", call.getAction() + " " + call.getDataString());
        icon("555222", 1).performClick();
        assertEquals("555222", next().getStringExtra("address"));
        icon("555222", 2).performClick();
        Intent chat = next();
        assertEquals("com.whatsapp smsto:555222", chat.getPackage() + " " + chat.getDataString());
    }

    @Test
    public void numberTapDialsOnTheDualSimSlot() {
        open();
        SharedPreferences settings = app.getSharedPreferences("settings", 0);
        TextView number = (TextView) ((ViewGroup) row("555111").getChildAt(0)).getChildAt(1);
        settings.edit().putBoolean("offondualsimservice", true).commit(); // SIM 1 off: slot 1
        number.performClick();
        Intent call = next();
        assertEquals("tel:555111 1", call.getDataString() + " " + call.getIntExtra("simSlot", -1));
        settings.edit().putBoolean("offonalwaysask", true).commit();
        number.performClick();
        AlertDialog sims = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SIM 2", sims.getListView().getAdapter().getItem(1));
        shadowOf(sims).clickOnItem(1);
        assertEquals(1, next().getIntExtra("com.android.phone.extra.slot", -1));
    }

    @Test
    public void favoriteToggleAndShareVcard() throws Exception {
        data("email_v2", null, null); // shown as "Not Set", shared blank
        data("contact_event", null, "3"); // a birthday without a date: no row, the company still follows
        data("organization", "Acme", null);
        open();
        String shown = texts(activity.findViewById(R.id.addnumbers));
        assertTrue(shown, shown.endsWith("|Company|Acme"));
        click(R.id.addTofavoriteTextView);
        assertTrue(FavoritesTabTest.starred(alice));
        assertEquals("Remove from favorites", label(R.id.addTofavoriteTextView));
        click(R.id.addTofavoriteTextView);
        assertFalse(FavoritesTabTest.starred(alice));

        click(R.id.shareVcard);
        Intent share = next();
        assertEquals("text/x-vcard", share.getType());
        String vcard = new String(Files.readAllBytes(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath()));
        assertTrue(vcard, vcard.contains("FN:Alice Zed \r\n") && vcard.contains("ORG:Acme\r\n") && vcard.contains("TEL;TYPE=WORK,VOICE:555") && vcard.contains("EMAIL;TYPE=PREF,INTERNET:\r\n"));
    }

    @Test
    public void contactWithoutNumberIsTitledLeavesTheFavoritesIsSharedAndReminded() throws Exception {
        alice = DeviceData.addContact("Bea Nonumber");
        ContentValues starred = new ContentValues();
        starred.put(Contacts.STARRED, 1);
        app.getContentResolver().update(Contacts.CONTENT_URI, starred, Contacts._ID + "=" + alice, null);
        open();
        ContactDetailFragment details = (ContactDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Bea Nonumber", details.collapsingToolbar.getTitle().toString());
        assertEquals("Remove from favorites", label(R.id.addTofavoriteTextView));
        click(R.id.addTofavoriteTextView);
        assertFalse(FavoritesTabTest.starred(alice));
        click(R.id.shareVcard);
        Intent share = next();
        String vcard = new String(Files.readAllBytes(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath()));
        assertTrue(vcard, vcard.contains("FN:Bea Nonumber \r\n") && vcard.contains("TEL;TYPE=WORK,VOICE:\r\n"));
        remind(Calendar.getInstance().get(Calendar.YEAR) + 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals("Bea Nonumber", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("Contact_Name"));
    }

    @Test
    public void deleteRemovesTheShortcutAndReturnsToContacts() {
        open();
        click(R.id.createshortcut);
        click(R.id.deleteContactTextView);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        try (Cursor c = app.getContentResolver().query(Contacts.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        Intent back = next();
        assertEquals(Starting_Activity.class.getName() + " GoToContacts", back.getComponent().getClassName() + " " + back.getStringExtra("GoTo"));
        List<Intent> broadcasts = shadowOf((Application) app).getBroadcastIntents();
        Intent install = broadcasts.get(broadcasts.size() - 2), uninstall = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT Alice Zed", uninstall.getAction() + " " + uninstall.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent installed = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ContactDetailActivity.class.getName() + " Back", installed.getComponent().getClassName() + " " + installed.getStringExtra("backlabel"));
        assertEquals(installed.toUri(0), uninstall.<Intent>getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT).toUri(0));
    }

    @Test
    public void blockAndHideToggleAfterARestart() {
        ActivityController<ContactDetailActivity> controller = open(new Intent().putExtra("backlabel", "Contacts"));
        click(R.id.blockContactTextView);
        click(R.id.hideContactTextView);
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("555222", false));
        assertTrue(app.getSharedPreferences("hidecallerid", 0).getBoolean("555111", false));
        View divider = activity.findViewById(R.id.view1);
        activity = controller.recreate().get();
        assertNull(divider.getBackground()); // the old screen's destroy ran to its end
        assertEquals("Unblock contact|Unhide caller ID", label(R.id.blockContactTextView) + "|" + label(R.id.hideContactTextView));
        click(R.id.blockContactTextView);
        click(R.id.hideContactTextView);
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("555111", true));
        assertFalse(app.getSharedPreferences("hidecallerid", 0).getBoolean("555222", true));
    }

    /** Sets a reminder on the open contact for 2 January of that year at 9:30. */
    void remind(int year) {
        click(R.id.reminder_text);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, 0, 2);
        press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void reminderForThePickedNumberAndRemove() {
        data("phone_v2", "555777", "1"); // the list shows the numbers in another order than they were read
        open();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        remind(year);
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        String picked = numbers.getListView().getAdapter().getItem(1).toString();
        shadowOf(numbers).clickOnItem(1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Calendar when = Calendar.getInstance();
        when.set(year, 0, 2, 9, 30, 0);
        assertEquals(when.getTimeInMillis() / 1000, alarms.peekNextScheduledAlarm().triggerAtTime / 1000);
        Intent reminder = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("Open_Reminder Alice Zed " + picked, reminder.getAction() + " " + reminder.getStringExtra("Contact_Name") + " " + reminder.getStringExtra("Contact_Number"));
        assertEquals("Edit reminder", label(R.id.reminder_text));

        click(R.id.reminder_text);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals("Set reminder", label(R.id.reminder_text));
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("Alice ZedSetReminder_status", true));
    }

    @Test
    public void remindersForSeveralContactsAllFireWithTheirOwnNumber() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        Set<String> expected = new HashSet<>(), fired = new HashSet<>();
        for (String[] numbers : new String[][]{{"555333", "555334"}, {"555444", "555445"}, {"555555"}, {"555666"}}) {
            alice = DeviceData.addContact("Bob " + numbers[0], numbers);
            open();
            remind(year);
            String number = numbers[0]; // one number: set at once
            if (numbers.length > 1) { // two numbers: picked from the list
                AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
                number = list.getListView().getAdapter().getItem(1).toString();
                shadowOf(list).clickOnItem(1);
            }
            expected.add("Bob " + numbers[0] + " " + number);
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
            shadowOf(Looper.getMainLooper()).idle();
            Intent popup = shadowOf((Application) app).getNextStartedActivity();
            fired.add(popup.getStringExtra("Contact_Name") + " " + popup.getStringExtra("Contact_Number"));
        }
        assertEquals(expected, fired);
    }

    @Test
    public void messengerChooserAndGroupChange() {
        open();
        click(R.id.vibermsg);
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        String picked = numbers.getListView().getAdapter().getItem(0).toString();
        shadowOf(numbers).clickOnItem(0);
        Intent chat = next();
        assertEquals("com.viber.voip smsto:" + picked, chat.getPackage() + " " + chat.getDataString());

        click(R.id.addGroupLayout);
        AlertDialog groups = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 2; i++) {
            groups.getListView().getAdapter().getView(i, null, groups.getListView()); // as drawn: ticks the contact's groups
        }
        shadowOf(groups).clickOnItem(1); // Family on
        shadowOf(groups).clickOnItem(0); // Friends off
        press(groups, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Family", label(R.id.addGroupValue));
        try (Cursor c = app.getContentResolver().query(Data.CONTENT_URI, new String[]{"data1"}, "mimetype LIKE '%group_membership'", null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(family + " 1", c.getString(0) + " " + c.getCount());
        }
    }

    @Test
    public void fromRecentRowsOpenTheirScreens() {
        app.getSharedPreferences("facebook_pref", 0).edit().putBoolean("fb_login", true).commit();
        open(new Intent().putExtra("backlabel", "Recent").putExtra("number", "555111").putExtra("conConnectDate", "2 Jan").putExtra("call_dur", "1 min"));
        assertEquals("2 Jan 1 min", label(R.id.calldate) + " " + label(R.id.callduration));
        int[] rows = {R.id.all_callHistory, R.id.call_log_report, R.id.note_contact, R.id.call_recordings, R.id.single_photo_sync};
        Class<?>[] screens = {ViewAllCallHistory.class, ReportForContactLog.class, com.zentelin.fullscreen.dialer.theme.quickbubble.ViewContactNote.class,
                ContactCallRecording.class, ListOfFacebookFriend.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        click(R.id.contact_edit);
        Intent edit = next();
        assertEquals(Intent.ACTION_EDIT + " " + Contacts.getLookupUri(alice, "0r" + alice), edit.getAction() + " " + edit.getData());
        assertTrue(activity.isFinishing());
    }
}
