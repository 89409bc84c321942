package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.BusinessUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zentelin.fullscreen.dialer.theme.businessDialer.BusinessCallService;
import com.zentelin.fullscreen.dialer.theme.businessDialer.BusinessDialerMainActivity;
import com.zentelin.fullscreen.dialer.theme.businessDialer.GroupDbHelper;
import com.zentelin.fullscreen.dialer.theme.businessDialer.MembersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;

/** The business dialer's jobs, each tried from the app's start as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDialerJobsTest {
    @Before
    public void device() {
        DeviceData.install();
    }

    @Test
    public void settingsRowOpensTheDialerWhichOpensGroupsAddsAShortcutAndCloses() {
        BusinessDialer dialer = openDialer();
        assertEquals(R.anim.myslideleft, shadowOf(home).getPendingTransitionEnterAnimationResourceId());

        dialer.findViewById(R.id.businessDialerShortcut).performClick();
        Intent install = null;
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) install = sent;
        }
        assertEquals("Business Dialer", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(BusinessDialer.class.getName(), target.getComponent().getClassName());
        assertNotNull(install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON)); // the theme's icon

        dialer.findViewById(R.id.openGroups).performClick();
        assertNotNull(nextStarted(BusinessDialerMainActivity.class.getName()));

        dialer.findViewById(R.id.businessDialerClose).performClick();
        assertTrue(dialer.isFinishing());
        assertEquals(R.anim.myslideoutright, shadowOf(dialer).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void groupBrowserCreatesAGroupAddsItToFavouritesAndOpensIt() {
        BusinessDialerMainActivity browser = openGroupBrowser();
        browser.findViewById(R.id.new_group).performClick();
        type("Sales");
        button(DialogInterface.BUTTON_POSITIVE);
        ListView all = browser.findViewById(R.id.all_group);
        assertEquals(Arrays.asList("Sales"), texts(all, R.id.groupName));

        row(all, 0).findViewById(R.id.singleGroup).performLongClick();
        item(0); // Add to favorite
        Cursor favourites = new GroupDbHelper(app()).getFavoriteGroups();
        assertTrue(favourites.moveToFirst());
        int id = favourites.getInt(favourites.getColumnIndex("_id"));

        ViewPager pager = browser.findViewById(R.id.group_pager);
        pager.setCurrentItem(1);
        ListView favouriteList = browser.findViewById(R.id.fav_group);
        assertEquals(Arrays.asList("Sales"), texts(favouriteList, R.id.groupName));
        assertEquals(View.VISIBLE, favouriteList.getVisibility());

        row(favouriteList, 0).findViewById(R.id.singleGroup).performClick();
        assertEquals(id, nextStarted(MembersActivity.class.getName()).getIntExtra("group_id", -1));
    }

    @Test
    public void membersPickedFromTheContactsAreSavedAndShown() throws Exception {
        DeviceData.addContact("Bob", "555-0101");
        DeviceData.addContact("Ann", "5550202");
        MembersActivity members = openNewGroup("Sales");
        addMembers(members, 0, 1);

        ListView list = members.findViewById(R.id.memberList);
        assertEquals(Arrays.asList("Ann", "Bob"), texts(list, R.id.memberName));
        assertEquals(Arrays.asList("5550202", "5550101"), texts(list, R.id.memberNumber));
        Cursor saved = new GroupDbHelper(app()).getMembers(members.getIntent().getIntExtra("group_id", -1));
        assertEquals(2, saved.getCount());
        saved.moveToLast();
        assertEquals("5550101", saved.getString(saved.getColumnIndex("members_number")));
    }

    @Test
    public void startFromHereCallsEachMemberInTurnAndOffersARestart() throws Exception {
        DeviceData.addContact("Bob", "5550101");
        DeviceData.addContact("Ann", "5550202");
        MembersActivity members = openNewGroup("Sales");
        addMembers(members, 0, 1);
        int group = members.getIntent().getIntExtra("group_id", -1);

        tapMember(members, 0);
        button(DialogInterface.BUTTON_POSITIVE); // Start from here
        ServiceController<BusinessCallService> run = runService();
        assertEquals("5550202", called());

        phone(run, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        ProgressBar countdown = members.findViewById(R.id.callProgress);
        assertTrue(countdown.isEnabled());
        idleFor(10000);
        assertEquals("5550101", called());
        assertEquals(0, new GroupDbHelper(app()).getPendingMembers(group).getCount()); // both called

        phone(run, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        assertEquals(BusinessCallService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        stopped(run);
        assertEquals("All calls are completed. Do you want to restart calls?", message());
        button(DialogInterface.BUTTON_POSITIVE);
        runService();
        assertEquals("5550202", called());
    }
}
