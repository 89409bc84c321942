package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Settings "export vcf": asks the contacts provider for the vCards of all contacts at once and
 * saves them as one file, contacts.vcf on external storage, then closes.
 */
public class CreateAllContactVcf extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(Environment.getExternalStorageDirectory(), "contacts.vcf");
        try {
            Cursor contacts = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts.LOOKUP_KEY}, null, null, null);
            // The multi-vCard URI takes the lookup keys joined with ':'.
            StringBuilder lookupKeys = new StringBuilder();
            while (contacts.moveToNext()) {
                if (lookupKeys.length() > 0) {
                    lookupKeys.append(':');
                }
                lookupKeys.append(contacts.getString(0));
            }
            contacts.close();
            Uri vCardUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_MULTI_VCARD_URI, Uri.encode(lookupKeys.toString()));
            AssetFileDescriptor fd = getContentResolver().openAssetFileDescriptor(vCardUri, "r");
            InputStream input = fd.createInputStream();
            FileOutputStream output = new FileOutputStream(file, false);
            AddNewContactActivity.copyStream(input, output);
            output.close();
            input.close();
            fd.close();
            Toast.makeText(this, "Contacts exported to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Contacts could not be exported", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
