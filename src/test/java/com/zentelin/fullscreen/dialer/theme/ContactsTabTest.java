package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.*;
import android.support.v4.app.ListFragment;
import android.widget.*;


import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

/** The Contacts tab (page 2): all contacts, one group's members; and the vCard export of Settings. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
    long alice, bob;
    Starting_Activity activity;

    @Before
    public void setUp() throws Exception {
        install();
        alice = DeviceData.addContact("Alice Zed", "555111");
        bob = DeviceData.addContact("Bob Adams", "555222");
        DeviceData.addContact("No Number");
    }

    /** The device stand-in; background loads run at once; no favourite pick pending. */
    static void install() {
        DeviceData.install();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppFlags.refreshFavorites = AppFlags.pickingFavorite = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Starting_Activity launch() {
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        idle();
        return activity;
    }

    static DetailNavigation contactsPage(Starting_Activity activity) {
        return (DetailNavigation) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
    }

    DetailNavigation contactsTab() {
        activity = launch();
        activity.contactsTab.performClick();
        idle();
        return contactsPage(activity);
    }

    static ListView list(DetailNavigation page) {
        return ((ListFragment) page.getChildFragmentManager().findFragmentById(R.id.contacts_list)).getListView();
    }

    static List<String> names(ListView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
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
    public void contactsTabListsAndOpensDetails() {
        ListView list = list(contactsTab());
        assertEquals(Arrays.asList("Alice Zed", "Bob Adams"), names(list, android.R.id.text1));
        tap(list, 1);
        assertOpensDetails(shadowOf(activity).getNextStartedActivity(), bob, "Contacts");
    }

    @Test
    public void displayByLastnameOffSortsByAlternativeName() {
        contactsTab();
        activity.voicemailTab.performClick();
        idle();
        activity.findViewById(R.id.display_contacts_by_btn).performClick();
        assertFalse(DeviceData.context().getSharedPreferences("settings", 0).getBoolean("display_by_lastname", true));
        activity.contactsTab.performClick();
        idle();
        ListView list = list(contactsPage(activity));
        assertEquals(Arrays.asList("Adams Bob", "Zed Alice"), names(list, android.R.id.text1));
        // The fast-scroll alphabet follows the same order: "Z" starts at the second row.
        SectionIndexer index = (SectionIndexer) list.getAdapter();
        assertEquals(1, index.getPositionForSection(Arrays.asList(index.getSections()).indexOf("Z")));
    }

    @Test
    public void groupMembersListAndSearch() throws Exception {
        DeviceData.addContact("Carl Young", "555333");
        ContentValues values = new ContentValues();
        values.put(Groups.TITLE, "Friends");
        String group = DeviceData.context().getContentResolver().insert(Groups.CONTENT_URI, values).getLastPathSegment();
        for (long member : new long[]{alice, bob}) {
            values = new ContentValues();
            values.put(Data.RAW_CONTACT_ID, member);
            values.put(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
            values.put(GroupMembership.GROUP_ROW_ID, group);
            DeviceData.context().getContentResolver().insert(Data.CONTENT_URI, values);
        }
        DetailNavigation page = contactsTab();
        page.listPicker.setSelection(1);
        idle();
        assertEquals(Arrays.asList("Alice Zed", "Bob Adams"), names(list(page), android.R.id.text1));
        page.searchText.setText("bo");
        assertEquals(Arrays.asList("Bob Adams"), names(list(page), android.R.id.text1));
        tap(list(page), 0);
        assertOpensDetails(shadowOf(activity).getNextStartedActivity(), bob, "Contacts");
    }

    @Test
    public void settingsExportVcfWritesAllContacts() throws Exception {
        activity = launch();
        activity.voicemailTab.performClick();
        idle();
        activity.findViewById(R.id.export_vcf).performClick();
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(CreateAllContactVcf.class, export).setup().get().isFinishing());
        String vcf = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "contacts.vcf").toPath()));
        assertEquals(3, vcf.split("BEGIN:VCARD").length - 1);
        assertTrue(vcf.contains("FN:Alice Zed") && vcf.contains("555111") && vcf.contains("FN:Bob Adams") && vcf.contains("555222"));
    }
}
