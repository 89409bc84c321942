/*
 * Builds and runs one contacts-provider batch that creates a new contact from the input fields of
 * an AddNewContactActivity when its save view is clicked. onClick reads every input from the
 * activity and copies the optional ones back into activity fields. It then appends insert
 * operations to the activity's shared extraItems list: first the raw contact, then one data row
 * per filled field, each pointing back to that first operation. The private add*Phone helpers
 * append phone rows for the extra number fields. After the batch succeeds the activity finishes,
 * and if a ringtone path is set it is written to the new contact by a separate query and update.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;

class SaveContactClickListener implements View.OnClickListener {
    final AddNewContactActivity activity;
    SaveContactClickListener(AddNewContactActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        // extraItems belongs to the activity and keeps its contents after a failed or rejected
        // save, so it is emptied first. Otherwise an old raw-contact insert would sit at index 0
        // and the next save would queue a second set of rows.
        if(this.activity.extraItems.size() > 0) {
            this.activity.extraItems.clear();
        }

        // The selector's text picks the account. The literal "Phone" stores the contact with a
        // null account type and name, and any other text is used as the name of a Google account.
        if(this.activity.accountSelector.getText().toString().equals("Phone")) {
            this.activity.accountType = null;
            this.activity.accountName = null;
        }
        else {
            this.activity.accountType = "com.google";
            this.activity.accountName = this.activity.accountSelector.getText().toString();
        }

        // Label of the type chosen for the main number; it is compared below with the theme's
        // mobile, home and work strings.
        String filledSpinnerItems = this.activity.takeNumberText.getText().toString();
        String newRawContactId = null;
        // The optional fields exist in addedFieldsLayout only if the user added them, so each
        // lookup by tag may return null and is checked before its text is read.
        this.activity.websiteEditText = (EditText) this.activity.addedFieldsLayout.findViewWithTag("Website");
        this.activity.notesEditText = (EditText) this.activity.addedFieldsLayout.findViewWithTag("Notes");
        this.activity.jobTitleEditText = (EditText) this.activity.addedFieldsLayout.findViewWithTag("Job Title");
        this.activity.faxEditText = (EditText) this.activity.addedFieldsLayout.findViewWithTag("Fax");
        this.activity.contactGroupText = ((TextView)this.activity.addedFieldsLayout.findViewWithTag("contact_group"));
        if(this.activity.websiteEditText != null) {
            this.activity.websiteText = this.activity.websiteEditText.getText().toString();
        }

        if(this.activity.notesEditText != null) {
            this.activity.notesText = this.activity.notesEditText.getText().toString();
        }

        if(this.activity.jobTitleEditText != null) {
            this.activity.jobTitleText = this.activity.jobTitleEditText.getText().toString();
        }

        if(this.activity.faxEditText != null) {
            this.activity.faxText = this.activity.faxEditText.getText().toString();
        }

        // The chosen group title is mapped to an id; the group row below is skipped when this id
        // is -999.
        if(this.activity.contactGroupText != null) {
            this.activity.contactGroupId = ((int)this.activity.getGroupIdByTitle(this.activity.contactGroupText.getText().toString()));
        }

        // This insert must be operation 0. Every data row below uses
        // withValueBackReference("raw_contact_id", 0) to take the id the provider assigns here,
        // and result 0 of applyBatch is read later for that id. It is queued before the
        // required-field check, so a rejected save leaves it in the list until the next click
        // clears it.
        this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", this.activity.accountType).withValue("account_name", this.activity.accountName).build());
        // First and last name are joined with a space. If both are blank this gives " ", which the
        // trim below turns into "" and rejects; a first name alone still passes.
        String fullName = this.activity.nameEditText.getText().toString() + " " + this.activity.lastNameEditText.getText().toString();
        String number = "" + this.activity.numberEditText.getText().toString();
        String email = "" + this.activity.emailEditText.getText().toString();
        this.activity.birthdayText = this.activity.dobField.getText().toString();
        this.activity.companyText = this.activity.companyEditText.getText().toString().trim();
        // A name and the main number are both required. If either is missing the user only sees a
        // toast: nothing is written and the activity stays open.
        if(fullName.trim().equals("") || (number.trim().equals(""))) {
            Toast.makeText(this.activity, "Name/Number is required field !", Toast.LENGTH_SHORT).show();
        }
        else {
            // The main number becomes a phone row typed by the chosen label; in Android's Phone
            // kind, data2 2 is mobile, 1 is home and 3 is work. If the label equals none of the
            // three theme strings, no row is added for the main number.
            if(filledSpinnerItems.equals(this.activity.themePreferences.getString2("mobile_text", this.activity.appResources))) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", number).withValue("data2", Integer.valueOf(2)).build());
            }

            if(filledSpinnerItems.equals(this.activity.themePreferences.getString2("home_text", this.activity.appResources))) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", number).withValue("data2", Integer.valueOf(1)).build());
            }

            if(filledSpinnerItems.equals(this.activity.themePreferences.getString2("work_text", this.activity.appResources))) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", number).withValue("data2", Integer.valueOf(3)).build());
            }

            // Only the joined name is written, as data1 of the name row; no separate given or
            // family name columns are set.
            this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", fullName).build());
            String enteredNumber;
            // Extra number fields are found by the tag type plus index, and the bound is
            // inclusive. With counter 2 the loop checks Mobile0 to Mobile2, Work0 to Work2 and
            // Home0 to Home2, and it skips any missing tag or empty text.
            for(int i = 0; i <= this.activity.counter; i++) {
                EditText numberEditText = (EditText) this.activity.addNumberContainer.findViewWithTag("Mobile" + i);
                if(numberEditText != null) {
                    enteredNumber = numberEditText.getText().toString();
                    if(enteredNumber != null && !enteredNumber.equals("")) {
                        this.addMobilePhone(enteredNumber);
                    }
                }

                numberEditText = (EditText) this.activity.addNumberContainer.findViewWithTag("Work" + i);
                if(numberEditText != null) {
                    enteredNumber = numberEditText.getText().toString();
                    if(enteredNumber != null && !enteredNumber.equals("")) {
                        this.addWorkPhone(enteredNumber);
                    }
                }

                numberEditText = (EditText) this.activity.addNumberContainer.findViewWithTag("Home" + i);
                if(numberEditText != null) {
                    enteredNumber = numberEditText.getText().toString();
                    if(enteredNumber != null && !enteredNumber.equals("")) {
                        this.addHomePhone(enteredNumber);
                    }
                }
            }

            // email cannot be null because of the "" prefix. Only an exactly empty string skips
            // the row, so text made only of spaces is still saved.
            if(!email.equals("")) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", email).withValue("data2", Integer.valueOf(2)).withValue("data3", "Email").build());
            }

            // The optional texts are activity fields filled above, and each gets a row only when
            // it is non-null and non-empty.
            if(this.activity.websiteText != null && !this.activity.websiteText.equals("")) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/website").withValue("data1", this.activity.websiteText).withValue("data2", Integer.valueOf(5)).build());
            }

            if(this.activity.birthdayText != null && !this.activity.birthdayText.equals("")) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/contact_event").withValue("data1", this.activity.birthdayText).withValue("data2", Integer.valueOf(3)).build());
            }

            if(this.activity.notesText != null && !this.activity.notesText.equals("")) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/note").withValue("data1", this.activity.notesText).build());
            }

            // Job title and company each produce their own organization row, the title in data4
            // and the company in data1, both with data2 1. They are not merged into one row.
            if(this.activity.jobTitleText != null && !this.activity.jobTitleText.equals("")) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/organization").withValue("data4", this.activity.jobTitleText).withValue("data2", Integer.valueOf(1)).build());
            }

            if(this.activity.companyText != null && !this.activity.companyText.equals("")) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/organization").withValue("data1", this.activity.companyText).withValue("data2", Integer.valueOf(1)).build());
            }

            // Fax is stored as another phone row, with data2 4.
            if(this.activity.faxText != null && !this.activity.faxText.equals("")) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", this.activity.faxText).withValue("data2", Integer.valueOf(4)).build());
            }

            // The group row needs both the group view to be present and an id other than -999.
            if(this.activity.contactGroupText != null && this.activity.contactGroupId != -999) {
                this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/group_membership").withValue("data1", Integer.valueOf(this.activity.contactGroupId)).build());
            }

            // The photo is PNG-encoded into the data15 blob. PNG is lossless, so the quality value
            // 75 has no effect, and is_super_primary marks this photo as the contact's main one.
            if(this.activity.photoBitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                this.activity.photoBitmap.compress(Bitmap.CompressFormat.PNG, 75, stream);
                this.activity.extraItems.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("is_super_primary", 1).withValue("mimetype", "vnd.android.cursor.item/photo").withValue("data15", stream.toByteArray()).build());
            }

            try {
                // applyBatch returns one result per operation, in order. Result 0 belongs to the
                // raw-contact insert, and the last segment of its uri is the new raw contact id
                // used by the ringtone step below.
                newRawContactId = this.activity.getContentResolver().applyBatch("com.android.contacts", this.activity.extraItems)[0].uri.getLastPathSegment();
                Toast.makeText(this.activity.getApplicationContext(), "Contact Added", Toast.LENGTH_SHORT).show();
                this.activity.nameEditText.setText("");
                this.activity.lastNameEditText.setText("");
                this.activity.numberEditText.setText("");
                this.activity.emailEditText.setText("");
                // When the launching intent carries a "fromcalllog" extra, the static pager of
                // Starting_Activity is moved to page 1 before this activity finishes.
                this.activity.fromCallLog = this.activity.getIntent().getStringExtra("fromcalllog");
                if(this.activity.fromCallLog != null) {
                    Starting_Activity.viewPager.setCurrentItem(1);
                }

                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.hold, R.anim.bottom_popup_dialog_exit);
            }
            catch(Exception e) {
                e.printStackTrace();
                Toast.makeText(this.activity.getApplicationContext(), "Something is wrong!", Toast.LENGTH_SHORT).show();
            }
        }

        // This runs only when the batch succeeded. It picks the contact holding the raw contact
        // just inserted, never an older contact sharing the number.
        if(newRawContactId != null && !fullName.trim().equals("") && !number.trim().equals("") && this.activity.ringtoneUri != null && (!this.activity.ringtoneUri.trim().equals(""))) {
            String[] projection = new String[] {"contact_id", "lookup"};
            // The Data table is searched by the new raw contact id to get the contact_id and
            // lookup key that getLookupUri needs.
            Cursor cursor = this.activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, "raw_contact_id = ?", new String[] {newRawContactId}, null);
            cursor.moveToFirst();
            try {
                Uri contactUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
                if(contactUri != null) {
                    // ringtoneUri holds a file path. It is turned into a file: Uri and stored in
                    // the contact's custom_ringtone column.
                    String ringtone = Uri.fromFile(new File(this.activity.ringtoneUri)).toString();
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put("custom_ringtone", ringtone);
                    this.activity.getContentResolver().update(contactUri, contentValues, null, null);
                }
            }
            catch(Exception e) {
                // the contact keeps its default ringtone
            }
            finally {
                cursor.close();
            }
        }
    }

    /**
     * Each of the three helpers appends one phone row tied to operation 0. They differ only in
     * data2: 1 here, 3 for work and 2 for mobile.
     */
    private void addHomePhone(String number) {
        this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", number).withValue("data2", Integer.valueOf(1)).build());
    }

    private void addWorkPhone(String number) {
        this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", number).withValue("data2", Integer.valueOf(3)).build());
    }

    private void addMobilePhone(String number) {
        this.activity.extraItems.add(android.content.ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", number).withValue("data2", Integer.valueOf(2)).build());
    }
}
