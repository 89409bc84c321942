package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

/**
 * OnClickListener for SpeedDialActivity
 */

class ContactPickClickListener implements View.OnClickListener {
    final SpeedDialActivity activity;
    ContactPickClickListener(SpeedDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        /*
        Stores the tag of the clicked button
        */

        activity.selectedTag = v.getTag() + "";

        // Creates a new intent to pick a phone number from the contacts
        Uri mContacts = Uri.parse("content://contacts");
        Intent intent = new Intent(Intent.ACTION_PICK, mContacts);
        // setType clears the URI given to the constructor, so only the phone content type selects
        // what the picker lists.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // Request code 1 marks this pick; selectedTag, set above, must stay unchanged until the
        // result returns.
        activity.startActivityForResult(intent, 1);
    }
}
