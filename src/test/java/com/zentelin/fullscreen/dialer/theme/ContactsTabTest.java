package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.helper.ContactsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Contacts tab (page 2): all contacts, one group's members, and the vCard export of Settings. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
    long alice, bob;

    @Before
    public void setUp() throws Exception {
        DeviceData.install();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppFlags.flagA = AppFlags.flagB = false;
        alice = DeviceData.addContact("Alice Zed", "555111");
        bob = DeviceData.addContact("Bob Adams", "555222");
        DeviceData.addContact("No Number");
    }

    @After
    public void tearDown() {
        ContactsHelper.getInstance(DeviceData.context()).release();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app and opens the Contacts tab; returns its page. */
    static DetailNavigation contactsTab(Starting_Activity[] out) {
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        idle();
        activity.contactsTab.performClick();
        idle();
        out[0] = activity;
        return (DetailNavigation) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
    }

    static ListView list(DetailNavigation page) {
        return ((ListFragment) page.getChildFragmentManager().findFragmentById(R.id.contacts_list)).getListView();
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        }
        return names;
    }

    static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle();
    }

    static void assertOpensDetails(Intent intent, long id, String backlabel) {
        assertEquals(ContactDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, ContentUris.parseId(intent.getData()));
        assertEquals(backlabel, intent.getStringExtra("backlabel"));
    }

    @Test
    public void contactsTabListsContactsWithANumberAndATapOpensTheirDetails() {
        Starting_Activity[] activity = new Starting_Activity[1];
        ListView list = list(contactsTab(activity));
        assertEquals(Arrays.asList("Alice Zed", "Bob Adams"), names(list));
        assertTrue(list.isFastScrollEnabled());
        tap(list, 1);
        assertOpensDetails(shadowOf(activity[0]).getNextStartedActivity(), bob, "Contacts");
    }

    @Test
    public void displayByLastnameOffListsAndIndexesByTheAlternativeName() {
        DeviceData.context().getSharedPreferences("settings", 0).edit().putBoolean("display_by_lastname", false).commit();
        ListView list = list(contactsTab(new Starting_Activity[1]));
        assertEquals(Arrays.asList("Adams Bob", "Zed Alice"), names(list));
        // The fast-scroll alphabet follows the same order: "Z" starts at the second row.
        SectionIndexer index = (SectionIndexer) list.getAdapter();
        assertEquals(1, index.getPositionForSection(Arrays.asList(index.getSections()).indexOf("Z")));
    }

    @Test
    public void groupPickerShowsOneGroupsMembersWhichTheSearchNarrows() throws Exception {
        DeviceData.addContact("Carl Young", "555333");
        ContentValues group = new ContentValues();
        group.put(ContactsContract.Groups.TITLE, "Friends");
        String groupId = DeviceData.context().getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, group).getLastPathSegment();
        for (long member : new long[]{alice, bob}) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.RAW_CONTACT_ID, member);
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId);
            DeviceData.context().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
        }
        Starting_Activity[] activity = new Starting_Activity[1];
        DetailNavigation page = contactsTab(activity);
        page.listPicker.setSelection(1);
        idle();
        assertEquals(Arrays.asList("Alice Zed", "Bob Adams"), names(list(page)));
        page.searchText.setText("bo");
        idle();
        assertEquals(Arrays.asList("Bob Adams"), names(list(page)));
        tap(list(page), 0);
        assertOpensDetails(shadowOf(activity[0]).getNextStartedActivity(), bob, "Contacts");
    }

    @Test
    public void settingsExportVcfWritesAllContactsToOneFile() throws Exception {
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        idle();
        activity.voicemailTab.performClick();
        idle();
        activity.findViewById(R.id.export_vcf).performClick();
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateAllContactVcf.class.getName(), export.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(CreateAllContactVcf.class, export).setup().get().isFinishing());
        String vcf = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "contacts.vcf").toPath()));
        assertEquals(3, vcf.split("BEGIN:VCARD").length - 1);
        assertTrue(vcf.contains("FN:Alice Zed") && vcf.contains("555111") && vcf.contains("FN:Bob Adams") && vcf.contains("555222"));
    }
}
