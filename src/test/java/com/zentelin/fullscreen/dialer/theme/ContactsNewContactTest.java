package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.ContactsDetailTest.press;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.*;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import com.zentelin.fullscreen.dialer.theme.cropimage.CropImage;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.TreeSet;

/** The new-contact form, opened as the dialpad, Recent and call details open it (extras number, name). */
@RunWith(RobolectricTestRunner.class)
public class ContactsNewContactTest {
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
    public void saveWritesEveryField() {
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
    public void saveNeedsNameAndNumberUsesAccountAndNewGroup() {
        shadowOf(AccountManager.get(DeviceData.context())).addAccount(new Account("bob@gmail.com", "com.google"));
        open();
        form.findViewById(R.id.AddContact_btn_Cancel).performClick();
        assertTrue(form.isFinishing());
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
    public void ringtoneGoesOnTheNewContactNotAnOlderOneWithTheNumber() throws Exception {
        long older = DeviceData.addContact("Old Bob", "555999");
        open();
        addField(form.setRingtoneField, "ringtone").performClick();
        Intent ringtone = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(ringtone, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/Ringtones/Song.mp3")));
        form.findViewById(R.id.buttonInsert).performClick();
        assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());
        try (Cursor c = form.getContentResolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID, RawContacts.CUSTOM_RINGTONE}, null, null, RawContacts._ID)) {
            assertTrue(c.moveToFirst() && c.getLong(0) == older && c.isNull(1));
            assertTrue(c.moveToNext());
            assertEquals("file:///sdcard/Ringtones/Song.mp3", c.getString(1));
        }
    }

    @Test
    public void destroyClearsDividersAndAddedFields() {
        ActivityController<AddNewContactActivity> controller = Robolectric.buildActivity(AddNewContactActivity.class).setup();
        form = controller.get();
        addField(form.notesField, "Notes");
        controller.destroy();
        assertNull(form.findViewById(R.id.view1).getBackground());
        assertEquals(0, form.addedFieldsLayout.getChildCount());
    }

    static void writeJpeg(OutputStream out, int width, int height) throws Exception {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Returns a picture to the chooser item picked, then runs the crop screen on it and returns its result. */
    void photo(int item, Intent result, OutputStream picture, int width) throws Exception {
        choose(form.findViewById(R.id.addcontimg), item);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        writeJpeg(picture != null ? picture : form.getContentResolver().openOutputStream(pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), width, 200);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(width, BitmapFactory.decodeFile(crop.getStringExtra("image-path")).getWidth());
        Activity cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        shadowOf(form).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(720 + "x" + 720, form.photoBitmap.getWidth() + "x" + form.photoBitmap.getHeight());
    }

    @Test
    public void photoFromGalleryOrCameraIsCroppedAndSaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED); // the camera writes through InternalStorageContentProvider
        open();
        File picked = new File(form.getCacheDir(), "picked.jpg");
        photo(1, new Intent().setData(Uri.fromFile(picked)), new FileOutputStream(picked), 300);
        photo(0, new Intent(), null, 500);
        addField(form.groupsField, "contact_group"); // left unpicked: no membership
        form.findViewById(R.id.buttonInsert).performClick();
        assertEquals("[name Bob Bob, phone_v2 2 555999, photo null null]", saved().toString());
    }
}
