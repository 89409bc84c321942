package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.ContactsDetailTest.press;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zentelin.fullscreen.dialer.theme.cropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.TreeSet;

/** The new-contact form, opened as the dialpad, Recent and call details open it (extras number, name). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContactsNewContactTest.RealGetBitmap.class)
public class ContactsNewContactTest {
    /** Reads the display photo as a device does (Robolectric answers every URI with a bitmap). */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    AddNewContactActivity form;
    String friends;

    @Before
    public void setUp() {
        DeviceData.install();
        ContentValues group = new ContentValues();
        group.put(Groups.TITLE, "Friends");
        friends = DeviceData.context().getContentResolver().insert(Groups.CONTENT_URI, group).getLastPathSegment();
    }

    void open() {
        Intent intent = new Intent(DeviceData.context(), AddNewContactActivity.class).putExtra("number", "555999").putExtra("name", "Bob");
        form = Robolectric.buildActivity(AddNewContactActivity.class, intent).setup().get();
    }

    /** Picks a field of the "more fields" popup; returns the value view it adds. */
    TextView addField(TextView field, String tag) {
        form.findViewById(R.id.add_another_field).performClick();
        assertTrue(form.popupWindow.isShowing());
        field.performClick();
        assertFalse(form.popupWindow.isShowing());
        return form.addedFieldsLayout.findViewWithTag(tag);
    }

    void choose(View view, int item) {
        view.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** The saved data rows as "mimetype type value", sorted. */
    TreeSet<String> saved() {
        TreeSet<String> rows = new TreeSet<>();
        try (Cursor c = form.getContentResolver().query(Data.CONTENT_URI, new String[]{Data.MIMETYPE, "data2", "data1", "data4"}, null, null, null)) {
            while (c.moveToNext()) rows.add(c.getString(0).replaceAll(".*/", "") + " " + c.getString(1) + " " + (c.isNull(2) ? c.getString(3) : c.getString(2).trim()));
        }
        return rows;
    }

    @Test
    public void saveWritesEveryFieldOfTheFormIntoOneContact() {
        open();
        form.lastNameEditText.setText("Adams");
        form.findViewById(R.id.askfornumber).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.number_type_work, 0);
        form.findViewById(R.id.addnewnumber).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.number_type_home, 0);
        ((EditText) form.addNumberContainer.findViewWithTag("Home0")).setText("555888");
        form.dobField.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 4, 3);
        press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        form.emailEditText.setText("bob@adams.org");
        form.companyEditText.setText("Acme");
        addField(form.notesField, "Notes").setText("met at work");
        addField(form.websiteField, "Website").setText("adams.org");
        addField(form.jobTitleField, "Job Title").setText("Boss");
        addField(form.faxField, "Fax").setText("555777");
        choose(addField(form.groupsField, "contact_group"), 0);
        assertEquals(View.VISIBLE, form.addFieldButtonLayout.getVisibility());
        addField(form.setRingtoneField, "ringtone").performClick();
        assertEquals(View.GONE, form.addFieldButtonLayout.getVisibility());
        Intent ringtone = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(ringtone, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/Ringtones/Song.mp3")));

        form.findViewById(R.id.buttonInsert).performClick();
        assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals("[contact_event 3 03/05/1990, email_v2 2 bob@adams.org, group_membership null " + friends + ", name Bob Bob Adams, note null met at work,"
                + " organization 1 Acme, organization 1 Boss, phone_v2 1 555888, phone_v2 3 555999, phone_v2 4 555777, website 5 adams.org]", saved().toString());
        try (Cursor c = form.getContentResolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts.ACCOUNT_TYPE, RawContacts.CUSTOM_RINGTONE}, null, null, null)) {
            assertTrue(c.moveToFirst() && c.isNull(0));
            assertEquals("file:///sdcard/Ringtones/Song.mp3", c.getString(1));
        }
    }

    @Test
    public void saveNeedsANameAndANumberAndStoresUnderTheAccountAndNewGroupPicked() {
        shadowOf(AccountManager.get(DeviceData.context())).addAccount(new Account("bob@gmail.com", "com.google"));
        open();
        assertEquals("bob@gmail.com", form.accountSelector.getText().toString());
        form.nameEditText.setText("");
        form.findViewById(R.id.buttonInsert).performClick();
        assertEquals("Name/Number is required field !", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
        assertFalse(form.isFinishing());

        form.nameEditText.setText("Bob");
        TextView group = addField(form.groupsField, "contact_group");
        choose(group, 1); // "Create Group"
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // "Phone"
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("Club");
        press(name, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Club", group.getText().toString());
        form.findViewById(R.id.buttonInsert).performClick();
        assertTrue(form.isFinishing());
        try (Cursor c = form.getContentResolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts.ACCOUNT_TYPE, RawContacts.ACCOUNT_NAME}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("com.google bob@gmail.com", c.getString(0) + " " + c.getString(1));
        }
        assertTrue(saved().contains("group_membership null " + form.getGroupIdByTitle("Club")));
    }

    @Test
    public void anUnpickedGroupAddsNoMembershipAndCancelSavesNothing() {
        open();
        addField(form.groupsField, "contact_group");
        form.findViewById(R.id.buttonInsert).performClick();
        assertEquals("[name Bob Bob, phone_v2 2 555999]", saved().toString());
        open();
        form.findViewById(R.id.AddContact_btn_Cancel).performClick();
        assertTrue(form.isFinishing());
        assertEquals(2, saved().size());
    }

    static void writeJpeg(OutputStream out, int width, int height) throws Exception {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Returns a picture to the chooser item picked, then runs the crop screen and returns its result. */
    void photo(int item, Intent result, OutputStream picture) throws Exception {
        choose(form.findViewById(R.id.addcontimg), item);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        writeJpeg(picture != null ? picture : form.getContentResolver().openOutputStream(pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 300, 200);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        shadowOf(form).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(720, form.photoBitmap.getWidth());
        assertEquals(720, form.photoBitmap.getHeight());
    }

    @Test
    public void photoFromGalleryOrCameraIsCroppedSquareAndShownInTheDetails() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED); // the camera writes through InternalStorageContentProvider
        open();
        File picked = new File(form.getCacheDir(), "picked.jpg");
        photo(1, new Intent().setData(Uri.fromFile(picked)), new FileOutputStream(picked));
        photo(0, new Intent(), null);
        form.findViewById(R.id.buttonInsert).performClick();
        long bob;
        try (Cursor c = form.getContentResolver().query(Contacts.CONTENT_URI, new String[]{Contacts._ID}, null, null, null)) {
            assertTrue(c.moveToFirst());
            bob = c.getLong(0);
        }
        assertTrue(details(bob).contactImage.getDrawable() instanceof BitmapDrawable);
        assertTrue(details(DeviceData.addContact("Ann", "555000")).contactImage.getDrawable() instanceof TextDrawable);
    }

    ContactDetailFragment details(long id) {
        Intent intent = new Intent(DeviceData.context(), ContactDetailActivity.class).setData(Contacts.getLookupUri(id, "0r" + id)).putExtra("backlabel", "Contacts");
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        return (ContactDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
