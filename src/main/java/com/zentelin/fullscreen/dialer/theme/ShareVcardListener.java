package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;

class ShareVcardListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ShareVcardListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            // The file is named after the toolbar title, so a title of Home gives Home.vcf; the
            // other branch uses the same name.
            String vCardFileName = fragment.collapsingToolbar.getTitle() + ".vcf";
            Cursor cursor = fragment.getActivity().getContentResolver().query(fragment.contactUri, null, null, null, null);

            // Only the first row is read, so contactUri must match a contact.
            cursor.moveToFirst();
            int position = cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY);
            String lookupKey = cursor.getString(position);
            cursor.close();
            // CONTENT_VCARD_URI with the lookup key appended asks the contacts provider to
            // generate that contact's vCard.
            Uri vCardUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);

            try {
                AssetFileDescriptor fd = fragment.getActivity().getContentResolver().openAssetFileDescriptor(vCardUri, "r");
                FileInputStream fis = fd.createInputStream();
                // The buffer is sized from the descriptor's declared length and filled with a
                // single read.
                byte[] buf = new byte[(int) fd.getDeclaredLength()];
                fis.read(buf);
                fis.close();
                fd.close();
                String vCardString = new String(buf);
                String path = Environment.getExternalStorageDirectory().toString() + File.separator + vCardFileName;
                // The false argument turns off append, so an existing file of the same name is
                // replaced.
                FileOutputStream mFileOutputStream = new FileOutputStream(path, false);
                mFileOutputStream.write(vCardString.toString().getBytes());
                mFileOutputStream.close();
                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/x-vcard");
                // The URI points at the absolute path on external storage, and the receiving app
                // reads the file from there.
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + new File(path).getAbsolutePath()));
                fragment.getActivity().startActivity(shareIntent);

            } catch (Exception e) {
                Log.d("Exception e", " = " + e);
            }

        } else {
            try {
                // Null company and address become empty strings on the fragment itself, so the ORG
                // and ADR lines do not print null.
                fragment.companyName = (fragment.companyName != null) ? fragment.companyName : "";
                fragment.addressText = (fragment.addressText != null) ? fragment.addressText : "";
                // The "Not set" placeholder, in any case form (the fragment writes "Not Set"), is
                // exported as an empty email.
                String emailaddress = fragment.emailText.getText().toString().equalsIgnoreCase("Not set") ? "" : fragment.emailText.getText().toString();

                // getExternalFilesDir(null) is the app's own external directory.
                final File file = new File(fragment.getActivity().getExternalFilesDir(null), fragment.collapsingToolbar.getTitle() + ".vcf");
                // FileWriter opened without append replaces any earlier file of the same name.
                FileWriter fw = new FileWriter(file);
                fw.write("BEGIN:VCARD\r\n");
                fw.write("VERSION:3.0\r\n");
                // The whole title goes in the given-name part after an empty family name, so Home
                // gives N:;Home; FN repeats it with a trailing space.
                fw.write("N:" + ";" + fragment.collapsingToolbar.getTitle() + "\r\n");
                fw.write("FN:" + fragment.collapsingToolbar.getTitle() + " " + "\r\n");
                fw.write("ORG:" + fragment.companyName + "\r\n");
                // TITLE is written with an empty value.
                fw.write("TITLE:" + "\r\n");
                // Both TEL lines carry the first stored number, or are empty for a contact without one.
                String number = fragment.phoneNumbers.isEmpty() ? "" : fragment.phoneNumbers.get(0);
                fw.write("TEL;TYPE=WORK,VOICE:" + number + "\r\n");
                fw.write("TEL;TYPE=HOME,VOICE:" + number + "\r\n");
                // The address fills the street part, the third of the seven ADR parts, and the
                // other six stay empty.
                fw.write("ADR;TYPE=WORK:;;" + fragment.addressText + ";;;;" + "\r\n");
                fw.write("EMAIL;TYPE=PREF,INTERNET:" + emailaddress + "\r\n");
                // Every line ends in CRLF, the line break the vCard format uses.
                fw.write("END:VCARD\r\n");
                fw.close();

                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/x-vcard");
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + file));
                fragment.getActivity().startActivity(shareIntent);
            } catch (Exception e) {

                Log.d("Exception e", " = " + e);
            }
        }
    }
}
