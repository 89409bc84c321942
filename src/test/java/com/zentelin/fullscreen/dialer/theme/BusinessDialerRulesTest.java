package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.BusinessUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zentelin.fullscreen.dialer.theme.businessDialer.BusinessCallService;
import com.zentelin.fullscreen.dialer.theme.businessDialer.BusinessDialerMainActivity;
import com.zentelin.fullscreen.dialer.theme.businessDialer.GroupDbHelper;
import com.zentelin.fullscreen.dialer.theme.businessDialer.MembersActivity;
import com.zentelin.fullscreen.dialer.theme.businessDialer.MultiSelectContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The rules the business dialer's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDialerRulesTest {
    private final GroupDbHelper db = new GroupDbHelper(app());

    @Before
    public void device() {
        DeviceData.install();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void favouriteGroupMenuRenamesRemovesAndDeletes() {
        int sales = addGroup("Sales");
        int team = addGroup("Team", "Ann", "5550202");
        db.setFavorite(sales, 1);
        db.setFavorite(team, 1);
        BusinessDialerMainActivity browser = Robolectric.buildActivity(BusinessDialerMainActivity.class).setup().get();
        ((ViewPager) browser.findViewById(R.id.group_pager)).setCurrentItem(1);
        ListView list = browser.findViewById(R.id.fav_group);

        row(list, 0).findViewById(R.id.singleGroup).performLongClick();
        item(1); // Rename group
        Button ok = find(dialog().getWindow().getDecorView(), Button.class, "OK");
        // 10 dp title and 8 dp button text, the density applied once
        float density = browser.getResources().getDisplayMetrics().density;
        assertEquals(10 * density, find(dialog().getWindow().getDecorView(), TextView.class, "Group Name").getTextSize(), 0.5f);
        assertEquals(8 * density, ok.getTextSize(), 0.5f);
        ok.performClick();
        assertEquals("Group name can't be empty", ShadowToast.getTextOfLatestToast());
        type("Key accounts");
        ok.performClick();
        assertEquals(Arrays.asList("Key accounts", "Team"), texts(list, R.id.groupName));

        row(list, 0).findViewById(R.id.singleGroup).performLongClick();
        item(0); // Remove from favorite
        assertEquals(Arrays.asList("Team"), texts(list, R.id.groupName));
        assertEquals(1, db.getAllGroups().getCount() - db.getFavoriteGroups().getCount());

        row(list, 0).findViewById(R.id.singleGroup).performLongClick();
        item(2); // Delete group
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getFavoriteGroups().getCount());
        assertEquals(0, db.getMembers(team).getCount());
        Cursor left = db.getAllGroups();
        left.moveToFirst();
        assertEquals("Key accounts", left.getString(left.getColumnIndex("group_name")));
    }

    @Test
    public void favouritesChangedInAnotherBrowserShowOnReturn() {
        db.setFavorite(addGroup("Sales"), 1);
        db.setFavorite(addGroup("Team"), 1);
        addGroup("Key accounts");
        ActivityController<BusinessDialerMainActivity> first = Robolectric.buildActivity(BusinessDialerMainActivity.class).setup();
        ((ViewPager) first.get().findViewById(R.id.group_pager)).setCurrentItem(1);
        ListView list = first.get().findViewById(R.id.fav_group);
        assertEquals(Arrays.asList("Sales", "Team"), texts(list, R.id.groupName));
        first.pause().stop();

        BusinessDialerMainActivity other = Robolectric.buildActivity(BusinessDialerMainActivity.class).setup().get();
        ViewPager pager = other.findViewById(R.id.group_pager);
        pager.setCurrentItem(1);
        row((ListView) other.findViewById(R.id.fav_group), 0).findViewById(R.id.singleGroup).performLongClick();
        item(0); // Remove from favorite: Sales
        pager.setCurrentItem(0);
        row((ListView) other.findViewById(R.id.all_group), 2).findViewById(R.id.singleGroup).performLongClick();
        item(0); // Add to favorite: Key accounts

        first.restart().resume();
        assertEquals(Arrays.asList("Team", "Key accounts"), texts(list, R.id.groupName));
    }

    @Test
    public void markedAndPendingFiltersShowTheirMembers() {
        int group = addGroup("Sales", "Bob", "5550101", "Ann", "5550202", "Cid", "5550303");
        db.setMemberPending(group, "5550101", 1);
        MembersActivity members = members(group);
        ListView list = members.findViewById(R.id.memberList);

        row(list, 0).findViewById(R.id.markMember).performClick(); // Ann
        row(list, 2).findViewById(R.id.markMember).performClick(); // Cid
        row(list, 2).findViewById(R.id.markMember).performClick(); // and Cid unmarked again
        filter(members, 1);
        assertEquals(Arrays.asList("Ann"), texts(list, R.id.memberName));
        filter(members, 2);
        assertEquals(Arrays.asList("Ann", "Cid"), texts(list, R.id.memberName));
        filter(members, 0);
        assertEquals(Arrays.asList("Ann", "Bob", "Cid"), texts(list, R.id.memberName));
        // a called member's row is grey, the others are not
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row(list, 0).getBackground()).getColor());
        assertEquals(members.getResources().getColor(R.color.divider_color),
                ((ColorDrawable) row(list, 1).getBackground()).getColor());
        assertEquals(1, db.getMarkedMembers(group).getCount());
    }

    @Test
    public void editModeDeletesAMember() {
        int group = addGroup("Sales", "Ann", "5550202", "Bob", "5550101");
        MembersActivity members = members(group);
        ListView list = members.findViewById(R.id.memberList);
        TextView edit = members.findViewById(R.id.editMembers);

        edit.performClick();
        assertEquals("Done", edit.getText().toString());
        View delete = row(list, 0).findViewById(R.id.delete_member);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idleFor(600);
        assertEquals(Arrays.asList("Bob"), texts(list, R.id.memberName));
        assertFalse(db.hasMember(group, "5550202"));

        edit.performClick();
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.delete_member).getVisibility());
    }

    @Test
    public void pickerSearchesKeepsChecksAndSkipsNumbersAlreadyInTheGroup() throws Exception {
        DeviceData.addContact("Ann", "5550202");
        DeviceData.addContact("Bob", "555-0101");
        int group = addGroup("Sales", "Bob", "5550101");
        MembersActivity members = members(group);
        MultiSelectContactActivity picker = picker(members);
        ListView contacts = picker.findViewById(R.id.contactList);
        View done = picker.findViewById(R.id.doneButton);
        assertFalse(done.isShown());

        SearchView search = picker.findViewById(R.id.contactSearch);
        search.setQuery("Bob", false);
        assertEquals(Arrays.asList("Bob"), texts(contacts, R.id.contactName));
        row(contacts, 0).findViewById(R.id.singleContact).performClick();
        assertTrue(done.isShown());
        search.setQuery("", false);
        assertEquals(Arrays.asList("Ann", "Bob"), texts(contacts, R.id.contactName));
        search.setQuery("Ann", false);
        assertEquals(Arrays.asList("Ann"), texts(contacts, R.id.contactName));
        search.setQuery("", false); // Bob on a reused row, still checked
        row(contacts, 1).findViewById(R.id.singleContact).performClick();
        idleFor(500);
        assertFalse(done.isShown()); // Bob unchecked, nothing left selected
        row(contacts, 1).findViewById(R.id.singleContact).performClick();
        row(contacts, 0).findViewById(R.id.singleContact).performClick();

        assertEquals(2, done(members, picker).size());
        assertEquals(Arrays.asList("Ann", "Bob"), texts((ListView) members.findViewById(R.id.memberList), R.id.memberName));
        assertEquals(2, db.getMembers(group).getCount());
    }

    @Test
    public void saveAsGroupCopiesTheShownMembersIntoANewGroup() {
        int group = addGroup("Sales", "Ann", "5550202", "Bob", "5550101");
        db.setMemberMarked(group, "5550202", 1);
        MembersActivity members = members(group);
        filter(members, 1);

        members.findViewById(R.id.saveAsGroup).performClick();
        dialog().findViewById(R.id.newGroupOk).performClick();
        assertEquals("Group name can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getAllGroups().getCount());
        type("VIP");
        dialog().findViewById(R.id.newGroupOk).performClick();

        int vip = nextStarted(MembersActivity.class.getName()).getIntExtra("group_id", -1);
        Cursor copied = db.getMembers(vip);
        assertEquals(1, copied.getCount());
        copied.moveToFirst();
        assertEquals("Ann", copied.getString(copied.getColumnIndex("member_name")));
        assertEquals(2, db.getMembers(group).getCount());
    }

    @Test
    @Config(shadows = BusinessDialerRulesTest.PhotoFromProvider.class)
    public void aMemberShowsTheContactPhotoOrTheFirstLetter() throws Exception {
        long ann = DeviceData.addContact("Ann", "5550202");
        ContentValues photo = new ContentValues();
        photo.put(ContactsContract.Data.RAW_CONTACT_ID, ann);
        photo.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        photo.put(ContactsContract.CommonDataKinds.Photo.PHOTO,
                Files.readAllBytes(Paths.get("src/main/res/drawable/group_shortcut.png")));
        app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, photo);
        MembersActivity members = members(addGroup("Sales", "Ann", "555-0202", "Zed", "5559999"));
        ListView list = members.findViewById(R.id.memberList);

        assertTrue(((ImageView) row(list, 0).findViewById(R.id.commonIcon)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) row(list, 1).findViewById(R.id.commonIcon)).getDrawable() instanceof TextDrawable);
        list = members(addGroup("Team", "", "5550303")).findViewById(R.id.memberList); // no name
        assertTrue(((ImageView) row(list, 0).findViewById(R.id.commonIcon)).getDrawable() instanceof TextDrawable);
    }

    @Test
    public void onlyThisMemberAndTheRunFollowTheDualSimSettings() {
        int group = addGroup("Sales", "Ann", "5550202");
        MembersActivity members = members(group);
        tapMember(members, 0);
        button(DialogInterface.BUTTON_NEGATIVE); // Only this member
        Intent call = nextStarted(Intent.ACTION_CALL);
        assertEquals("5550202", call.getData().getSchemeSpecificPart());
        assertEquals(0, call.getIntExtra("simSlot", -1));

        app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("offondualsimservice", true).putBoolean("offonsim1", false).commit();
        tapMember(members, 0);
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, nextStarted(Intent.ACTION_CALL).getIntExtra("simSlot", -1));

        app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("offonalwaysask", true).commit();
        tapMember(members, 0);
        button(DialogInterface.BUTTON_NEGATIVE);
        assertNull(nextStarted(Intent.ACTION_CALL));
        item(1); // SIM 2
        assertEquals(1, nextStarted(Intent.ACTION_CALL).getIntExtra("simSlot", -1));

        tapMember(members, 0);
        button(DialogInterface.BUTTON_POSITIVE); // Start from here
        runService();
        assertNull(nextStarted(Intent.ACTION_CALL));
        item(0); // SIM 1, from the run's dialog over other apps
        assertEquals(0, nextStarted(Intent.ACTION_CALL).getIntExtra("simSlot", -1));
        assertEquals(0, db.getPendingMembers(group).getCount());
    }

    @Test
    public void pauseHoldsTheCountdownAndTheNextCall() {
        MembersActivity members = members(addGroup("Sales", "Ann", "5550202", "Bob", "5550101"));
        tapMember(members, 0);
        button(DialogInterface.BUTTON_POSITIVE);
        ServiceController<BusinessCallService> run = runService();
        called();
        phone(run, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        idleFor(5000);
        ProgressBar countdown = members.findViewById(R.id.callProgress);
        int shown = countdown.getProgress();
        assertTrue(shown > 150 && shown < 210);

        tapMember(members, 1);
        assertEquals("Call is already Running", ShadowToast.getTextOfLatestToast());
        View playPause = members.findViewById(R.id.playPauseButton);
        playPause.performClick();
        idleFor(6000);
        assertEquals(shown, countdown.getProgress());
        assertNull(nextStarted(Intent.ACTION_CALL));

        playPause.performClick();
        idleFor(5000);
        assertTrue(countdown.getProgress() > shown);
        assertEquals("5550101", called());
    }

    @Test
    public void runStartsAtTheTappedRowOfTheShownListAndARingStopsIt() {
        int group = addGroup("Sales", "Ann", "5550202", "Bob", "5550101", "Cid", "5550303");
        db.setMemberMarked(group, "5550101", 1);
        db.setMemberMarked(group, "5550303", 1);
        MembersActivity members = members(group);
        filter(members, 1);
        tapMember(members, 1);
        button(DialogInterface.BUTTON_POSITIVE);
        ServiceController<BusinessCallService> run = runService();
        assertEquals("5550303", called());

        phone(run, TelephonyManager.CALL_STATE_RINGING);
        assertEquals(BusinessCallService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void restartAfterARunOverThePendingListCallsEveryoneAgain() {
        int group = addGroup("Sales", "Ann", "5550202");
        MembersActivity members = members(group);
        filter(members, 2);
        tapMember(members, 0);
        button(DialogInterface.BUTTON_POSITIVE);
        ServiceController<BusinessCallService> run = runService();
        assertEquals("5550202", called());
        phone(run, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        stopped(run);

        button(DialogInterface.BUTTON_POSITIVE); // restart
        assertEquals(2, shadowOf(app()).peekNextStartedService().getIntExtra("filterFlag", -1));
        assertEquals(1, db.getPendingMembers(group).getCount());
        runService();
        assertEquals("5550202", called());
    }

    /** The real MediaStore read, so the contact's display photo comes from the device stand-in. */
    @Implements(MediaStore.Images.Media.class)
    public static class PhotoFromProvider {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws java.io.IOException {
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }
}
