package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.EditText;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** The main shell: launcher start, the five tabs, the start intents, the page transition. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Before
    public void setUp() {
        prepare();
    }

    /** The device stand-in; background loads (the T9 contact list) run at once, their results
     * arriving on idle(); keypad tones have a length to play. */
    static void prepare() {
        DeviceData.install();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Starting_Activity start(Intent intent) {
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class, intent).setup().get();
        idle();
        return activity;
    }

    static Starting_Activity launch() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static Object page(Starting_Activity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    @Test
    public void launcherOpensFavoritesAndEachTabOpensItsPage() {
        Starting_Activity activity = launch();
        assertEquals(0, Starting_Activity.viewPager.getCurrentItem());
        assertTrue(page(activity, 0) instanceof FavoritesFragment);
        View[] tabs = {activity.favoritesTab, activity.recentsTab, activity.contactsTab, activity.keypadTab, activity.voicemailTab};
        Class<?>[] pages = {FavoritesFragment.class, RecentFragment.class, DetailNavigation.class, DialpadFragment.class, SettingsFragment.class};
        String[] names = {"Favorite", "Recent", "Contacts", "DialPad", "Settings"};
        for (int i = 4; i >= 0; i--) {
            ShadowLog.clear();
            tabs[i].performClick();
            idle();
            assertEquals(i, Starting_Activity.viewPager.getCurrentItem());
            assertTrue(pages[i].isInstance(page(activity, i)));
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("main_fragment_click Bundle[{main_fragment_name=" + names[i] + "}]"));
        }
    }

    @Test
    public void telIntentOpensDialpadWithTheNumberAndItsContact() throws Exception {
        DeviceData.addContact("Alice Smith", "+555123");
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+555123", null));
        assertEquals(Starting_Activity.class.getName(),
                DeviceData.context().getPackageManager().resolveActivity(dial, 0).activityInfo.name);
        assertNull(DeviceData.context().getPackageManager().resolveActivity(new Intent(Intent.ACTION_DIAL), 0));
        Starting_Activity activity = start(dial);
        assertEquals(3, Starting_Activity.viewPager.getCurrentItem());
        DialpadFragment dialpad = (DialpadFragment) page(activity, 3);
        assertEquals("+555123", dialpad.numberText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Alice Smith", dialpad.nameText.getText().toString());
    }

    @Test
    public void goToContactsOpensTheContactsPageWhoseSearchFilters() throws Exception {
        DeviceData.addContact("Alice Smith", "555123");
        DeviceData.addContact("Bob Jones", "555987");
        Starting_Activity activity = start(new Intent().putExtra("GoTo", "GoToContacts"));
        assertEquals(2, Starting_Activity.viewPager.getCurrentItem());
        DetailNavigation contacts = (DetailNavigation) page(activity, 2);
        ListFragment list = (ListFragment) contacts.getChildFragmentManager().findFragmentById(R.id.contacts_list);
        assertEquals(2, list.getListAdapter().getCount());
        ((EditText) contacts.getView().findViewById(R.id.search_contacts)).setText("Ali");
        assertEquals(1, list.getListAdapter().getCount());
    }

    @Test
    public void recentTabShowsNumbersFlaggedAndUnflaggedMeanwhile() {
        Starting_Activity activity = launch();
        activity.recentsTab.performClick();
        idle();
        assertNull(activity.recentFragment.flaggedList.getListAdapter());
        activity.openOrCreateDatabase("flag_contacts", 0, null)
                .execSQL("INSERT INTO flag_numbers (numbers, name) VALUES ('555123', 'Alice Smith')");
        activity.contactsTab.performClick();
        idle();
        activity.recentsTab.performClick();
        idle();
        assertEquals(1, activity.recentFragment.flaggedList.getListAdapter().getCount());
        activity.openOrCreateDatabase("flag_contacts", 0, null).execSQL("DELETE FROM flag_numbers");
        activity.contactsTab.performClick();
        idle();
        activity.recentsTab.performClick();
        idle();
        assertNull(activity.recentFragment.flaggedList.getListAdapter());
    }

    @Test
    public void transitionEffectSettingPicksThePageTransform() {
        DeviceData.context().getSharedPreferences("settings", 0).edit().putInt("transition_effect", 3).commit();
        Starting_Activity activity = launch();
        // Cube: the page beside the shown one is turned a quarter about their shared edge.
        assertEquals(0f, ((FavoritesFragment) page(activity, 0)).getView().getRotationY(), 0.01f);
        assertEquals(90f, ((RecentFragment) page(activity, 1)).getView().getRotationY(), 0.01f);
    }

    @Test
    public void firstRunWritesDefaultsAndShowsTheTabHintOnce() {
        Starting_Activity activity = launch();
        SharedPreferences settings = activity.getSharedPreferences("settings", 0);
        assertTrue(settings.getBoolean("test", false));
        assertTrue(settings.getBoolean("keypadsound", false));
        assertTrue(settings.getBoolean("offonfullscreenid", false));
        assertFalse(settings.getBoolean("hideallid", true));
        assertEquals(600, settings.getInt("outgoingdelay", 0));
        assertEquals(200, settings.getInt("incomingdelay", 0));
        assertEquals(View.VISIBLE, activity.hintImage.getVisibility());
        activity.keypadTab.performClick();
        idle();
        assertEquals(View.GONE, activity.hintImage.getVisibility());
        assertEquals(View.GONE, launch().hintImage.getVisibility());
    }
}
