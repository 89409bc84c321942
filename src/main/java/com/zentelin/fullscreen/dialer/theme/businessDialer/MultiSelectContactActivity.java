package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.zentelin.fullscreen.dialer.theme.R;

/**
 * Picks phone numbers to add to a group. Returns result 123 with "all_numbers", the phone row
 * ids (column 0) of the checked rows.
 */
public class MultiSelectContactActivity extends AppCompatActivity {

    /**
     * Column 0 is the selection key (and the _id CursorAdapter needs), 1 the name, 2 the number.
     */
    String[] projection = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};

    ContactCursorAdapter contactAdapter;
    FloatingActionButton doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_select_contact);

        Cursor cursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        contactAdapter = new ContactCursorAdapter(this, cursor);
        ListView contactList = (ListView) findViewById(R.id.contactList);
        contactList.setAdapter(contactAdapter);
        contactList.setFastScrollEnabled(true);

        ((SearchView) findViewById(R.id.contactSearch)).setOnQueryTextListener(new ContactQueryListener(this));

        doneButton = (FloatingActionButton) findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new DoneClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contactAdapter.release();
    }
}
