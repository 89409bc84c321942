/*
 * Lists the columns read for phone-number rows of the contacts data table: row id, number, its
 * type and its label.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.provider.ContactsContract;

public interface ContactProjection {
    String[] columns = {
            ContactsContract.Data._ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.LABEL
    };
}
