package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.ContactsTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.database.Cursor;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.*;


import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The Favorites tab (page 0): starred contacts, Edit/Done, the pick on the Contacts tab, the default number. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {
    long alice, bob;
    Starting_Activity activity;
    ListView list;

    @Before
    public void setUp() throws Exception {
        install();
        alice = DeviceData.addContact("Alice Zed", "555111");
        bob = DeviceData.addContact("Bob Adams", "555222", "555333");
        ContentValues starred = new ContentValues();
        starred.put(Contacts.STARRED, 1);
        long carl = DeviceData.addContact("Carl");
        DeviceData.context().getContentResolver().update(Contacts.CONTENT_URI, starred, Contacts._ID + " IN (" + bob + "," + carl + ")", null);
        activity = launch();
        list = ((ContactsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.favorite_list)).getListView();
    }

    static boolean starred(long id) {
        try (Cursor c = DeviceData.context().getContentResolver().query(Contacts.CONTENT_URI, new String[]{Contacts.STARRED}, Contacts._ID + "=" + id, null, null)) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    @Test
    public void favoritesTabListsAndOpensDetails() {
        assertEquals(Arrays.asList("Bob Adams", "Carl"), names(list, R.id.name));
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        assertOpensDetails(shadowOf(activity).getNextStartedActivity(), bob, "Favorites");
        list.performItemClick(null, 1, list.getItemIdAtPosition(1)); // a favourite without a number opens too
        assertFalse(Robolectric.buildActivity(ContactDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().isFinishing());
    }

    @Test
    public void addButtonPicksAFavoriteOnContactsTab() {
        activity.findViewById(R.id.favorites_add).performClick();
        idle();
        assertEquals(2, Starting_Activity.viewPager.getCurrentItem());
        tap(ContactsTabTest.list(contactsPage(activity)), 0);
        assertTrue(starred(alice));
        assertEquals(alice + " Added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Starting_Activity.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("Alice Zed", "Bob Adams", "Carl"), names(list, R.id.name));
        // Only that one tap picks: the next one opens the contact's details.
        activity.contactsTab.performClick();
        idle();
        tap(ContactsTabTest.list(contactsPage(activity)), 0);
        assertOpensDetails(shadowOf(activity).getNextStartedActivity(), alice, "Contacts");
    }

    View removeButton() {
        return list.getAdapter().getView(0, null, list).findViewById(R.id.remove_favorite);
    }

    @Test
    public void editDoneAndRemove() {
        TextView edit = activity.findViewById(R.id.favorites_edit);
        assertEquals("Edit " + View.GONE, edit.getText() + " " + removeButton().getVisibility());
        edit.performClick();
        assertEquals("Done " + View.VISIBLE, edit.getText() + " " + removeButton().getVisibility());
        edit.performClick();
        assertEquals("Edit " + View.GONE, edit.getText() + " " + removeButton().getVisibility());
        edit.performClick();
        removeButton().performClick();
        assertFalse(starred(bob));
        assertEquals(Arrays.asList("Carl"), names(list, R.id.name));
    }

    @Test
    public void longPressSetsDefaultNumberDetailsRemoveIt() {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, bob);
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("555333", numbers.getListView().getAdapter().getItem(1));
        shadowOf(numbers).clickOnItem(1);
        assertEquals("555333", activity.getSharedPreferences("set_default_fav", 0).getString("default_number" + bob, null));

        list.performItemClick(null, 0, bob);
        Intent open = shadowOf(activity).getNextStartedActivity();
        View removeDefault = Robolectric.buildActivity(ContactDetailActivity.class, open).setup().get().findViewById(R.id.set_as_default_number);
        assertEquals(View.VISIBLE, removeDefault.getVisibility());
        removeDefault.performClick();
        assertEquals("empty", activity.getSharedPreferences("set_default_fav", 0).getString("default_number" + bob, null));
        assertEquals(View.GONE, removeDefault.getVisibility());
    }
}
