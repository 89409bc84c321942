package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.ContactsTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.helper.ContactsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Favorites tab (page 0): starred contacts, Edit/Done, the pick from the Contacts tab, the default number. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {
    long alice, bob;
    Starting_Activity activity;
    ContactsFragment favorites;

    @Before
    public void setUp() throws Exception {
        DeviceData.install();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppFlags.flagA = AppFlags.flagB = false;
        alice = DeviceData.addContact("Alice Zed", "555111");
        bob = DeviceData.addContact("Bob Adams", "555222", "555333");
        ContentValues starred = new ContentValues();
        starred.put(Contacts.STARRED, 1);
        DeviceData.context().getContentResolver().update(Contacts.CONTENT_URI, starred, Contacts._ID + "=" + bob, null);
        activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        idle();
        favorites = (ContactsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.favorite_list);
    }

    @After
    public void tearDown() {
        ContactsHelper.getInstance(DeviceData.context()).release();
    }

    List<String> favoriteNames() {
        ListView list = favorites.getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    static boolean starred(long id) {
        try (Cursor c = DeviceData.context().getContentResolver().query(Contacts.CONTENT_URI, new String[]{Contacts.STARRED}, Contacts._ID + "=" + id, null, null)) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    @Test
    public void favoritesTabListsStarredContactsAndATapOpensTheirDetails() {
        assertEquals(0, Starting_Activity.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("Bob Adams"), favoriteNames());
        favorites.getListView().performItemClick(null, 0, favorites.getListView().getItemIdAtPosition(0));
        assertOpensDetails(shadowOf(activity).getNextStartedActivity(), bob, "Favorites");
    }

    @Test
    public void addButtonPicksOneContactOnTheContactsTabAsFavorite() {
        activity.findViewById(R.id.favorites_add).performClick();
        idle();
        assertEquals(2, Starting_Activity.viewPager.getCurrentItem());
        DetailNavigation contacts = (DetailNavigation) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
        tap(list(contacts), 0);
        assertTrue(starred(alice));
        assertEquals(alice + " Added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Starting_Activity.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("Alice Zed", "Bob Adams"), favoriteNames());
        // Only that one tap picks: the next one opens the contact's details.
        activity.contactsTab.performClick();
        idle();
        tap(list(contacts), 0);
        assertOpensDetails(shadowOf(activity).getNextStartedActivity(), alice, "Contacts");
    }

    View removeButton() {
        ListView list = favorites.getListView();
        return list.getAdapter().getView(0, null, list).findViewById(R.id.remove_favorite);
    }

    @Test
    public void editShowsRemoveButtonsThatUnstarAndDoneHidesThem() {
        assertEquals("Edit", favorites.editButton.getText().toString());
        assertEquals(View.GONE, removeButton().getVisibility());
        favorites.editButton.performClick();
        assertEquals("Done", favorites.editButton.getText().toString());
        assertEquals(View.VISIBLE, removeButton().getVisibility());
        favorites.editButton.performClick();
        assertEquals("Edit", favorites.editButton.getText().toString());
        assertEquals(View.GONE, removeButton().getVisibility());
        favorites.editButton.performClick();
        removeButton().performClick();
        assertFalse(starred(bob));
        assertEquals(0, favorites.getListView().getAdapter().getCount());
    }

    @Test
    public void longPressSetsTheDefaultNumberWhichTheDetailsOfferToRemove() {
        ListView list = favorites.getListView();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, bob);
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("555333", numbers.getListView().getAdapter().getItem(1));
        shadowOf(numbers).clickOnItem(1);
        assertEquals("555333", activity.getSharedPreferences("set_default_fav", 0).getString("default_number" + bob, null));

        list.performItemClick(null, 0, bob);
        Intent open = shadowOf(activity).getNextStartedActivity();
        ContactDetailActivity details = Robolectric.buildActivity(ContactDetailActivity.class, open).setup().get();
        View removeDefault = details.findViewById(R.id.set_as_default_number);
        assertEquals(View.VISIBLE, removeDefault.getVisibility());
        removeDefault.performClick();
        assertEquals("empty", activity.getSharedPreferences("set_default_fav", 0).getString("default_number" + bob, null));
        assertEquals(View.GONE, removeDefault.getVisibility());
    }
}
