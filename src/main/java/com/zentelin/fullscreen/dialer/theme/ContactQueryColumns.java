/*
 * Lists the columns for a contacts query: contact id, display name and whether the contact has a
 * phone number.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.annotation.SuppressLint;
import android.provider.ContactsContract;

import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

public interface ContactQueryColumns {
    /**
     * The name column is chosen when the class loads: DISPLAY_NAME_PRIMARY when
     * ApiLevelCheck.supportsSortKey() is true, else DISPLAY_NAME; the lint suppression covers the
     * newer constant.
     */
    @SuppressLint("InlinedApi")
    public static final String[] columns = {
        ContactsContract.Contacts._ID,
        ApiLevelCheck.supportsSortKey() ?
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME,
        ApiLevelCheck.supportsSortKey() ?
                ContactsContract.Contacts.HAS_PHONE_NUMBER : ContactsContract.Contacts.HAS_PHONE_NUMBER };
}
