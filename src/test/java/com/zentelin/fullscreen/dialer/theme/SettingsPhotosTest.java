package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import signin.FacebookSignIn;

/** Facebook login, the bulk photo sync it starts, and one contact's photo from a friend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPhotosTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;

    @Before
    public void setUp() {
        DeviceData.install();
        app = (Application) DeviceData.context();
        FacebookSignIn.reset();
        // Downloads run at once; their results reach the screen when the main looper runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A small PNG served from a file: URL. */
    String picture(String name) throws Exception {
        File file = folder.newFile(name + ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    boolean hasPhoto(long contactId) throws Exception {
        try (InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(app.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId))) {
            return photo != null;
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    Intent next(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loginSyncsFriendsPicturesIntoContactsOfTheSameNameAndCloses() throws Exception {
        long john = DeviceData.addContact("John Smith", "5551234");
        long mary = DeviceData.addContact("Mary Jones", "5559876");
        FacebookSignIn.addFriend("John Smith", picture("john"));
        FacebookSignIn.addFriend("Not A Contact", picture("other"));
        FacebookSignIn.addFriend("Mary Jones", new File(folder.getRoot(), "gone.png").toURI().toString());
        Starting_Activity main = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        idle(0);
        main.voicemailTab.performClick();
        idle(0);
        shadowOf(app).clearNextStartedActivities();
        main.settingsFragment.getView().findViewById(R.id.facebook_sync).performClick();

        Robolectric.buildActivity(FacebookLoginClass.class, next(FacebookLoginClass.class)).setup();
        assertTrue(app.getSharedPreferences("facebook_pref", Context.MODE_PRIVATE).getBoolean("fb_login", false));
        SyncContactPhotos sync = Robolectric.buildActivity(SyncContactPhotos.class, next(SyncContactPhotos.class)).setup().get();
        assertEquals(2, ((ProgressBar) sync.findViewById(R.id.sync_progress)).getMax());
        assertEquals("50%", ((TextView) sync.findViewById(R.id.sync_percent)).getText().toString());
        assertEquals("John Smith", ((TextView) sync.findViewById(R.id.sync_title)).getText().toString());
        assertNotNull(((ImageView) sync.findViewById(R.id.sync_photo)).getDrawable());
        assertTrue(hasPhoto(john));
        assertFalse(sync.isFinishing());

        // Mary's picture cannot be downloaded: she keeps no photo, and the sync still completes.
        idle(1600);
        assertEquals("100%", ((TextView) sync.findViewById(R.id.sync_percent)).getText().toString());
        assertEquals("Completed", ((TextView) sync.findViewById(R.id.sync_status)).getText().toString());
        assertEquals(2, ((ProgressBar) sync.findViewById(R.id.sync_progress)).getProgress());
        assertFalse(hasPhoto(mary));
        assertTrue(sync.isFinishing());
    }

    @Test
    public void backAndInfoAskBeforeStoppingAndStopRestartsTheApp() throws Exception {
        DeviceData.addContact("John Smith", "5551234");
        DeviceData.addContact("Mary Jones", "5559876");
        Intent intent = new Intent(app, SyncContactPhotos.class)
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("John Smith", "Mary Jones")))
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(picture("john"), picture("mary"))));
        SyncContactPhotos sync = Robolectric.buildActivity(SyncContactPhotos.class, intent).setup().get();
        shadowOf(app).clearNextStartedActivities();

        sync.findViewById(R.id.sync_back).performClick();
        assertFalse(sync.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent restart = next(Starting_Activity.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        sync.findViewById(R.id.sync_info).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.sync_info), shadowOf(info).getMessage().toString());
        info.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        next(Starting_Activity.class);
    }

    @Test
    public void friendPictureChosenFromContactDetailsBecomesTheContactPhoto() throws Exception {
        long id = DeviceData.addContact("John Smith", "5551234");
        FacebookSignIn.addFriend("Ann Lee", picture("ann"));
        FacebookSignIn.addFriend("Bob Ray", picture("bob"));
        FacebookSignIn.signIn();
        app.getSharedPreferences("facebook_pref", Context.MODE_PRIVATE).edit().putBoolean("fb_login", true).commit();
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent(app, ContactDetailActivity.class).setData(contact).putExtra("backlabel", "Contacts")).setup().get();
        idle(0);
        detail.findViewById(R.id.single_photo_sync).performClick();
        Intent intent = next(ListOfFacebookFriend.class);
        assertEquals(String.valueOf(id), intent.getStringExtra("contact_id"));
        ListOfFacebookFriend list = Robolectric.buildActivity(ListOfFacebookFriend.class, intent).setup().get();
        ListView friends = (ListView) list.findViewById(R.id.friends_list);
        assertEquals(2, friends.getAdapter().getCount());

        ((EditText) list.findViewById(R.id.friends_search)).setText("BO");
        for (int i = 0; i < 100 && friends.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(1, friends.getAdapter().getCount());
        shadowOf(friends).populateItems();
        assertEquals("Bob Ray", ((TextView) friends.getChildAt(0).findViewById(R.id.contact_name)).getText().toString());
        idle(0);
        assertNotNull(((ImageView) friends.getChildAt(0).findViewById(R.id.contact_photo)).getDrawable());

        assertFalse(hasPhoto(id));
        friends.getChildAt(0).findViewById(R.id.single_friend).performClick();
        idle(0);
        assertTrue(hasPhoto(id));
        assertTrue(list.isFinishing());
    }
}
