/*
 * Defines the contacts query used when the last-name preference is off. It selects rows with a
 * non-empty alternative display name, a phone number and membership in a visible group, sorted by
 * the alternative sort key where supported and by DISPLAY_NAME otherwise.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

public interface FirstNameQuery
{
	Uri contentUri = Contacts.CONTENT_URI;
	Uri filterUri=Contacts.CONTENT_FILTER_URI;
	       
	    String selection = (ApiLevelCheck.supportsSortKey() ? Contacts.DISPLAY_NAME_ALTERNATIVE : Contacts.DISPLAY_NAME)+"<>''" +
    			" AND (" + Contacts.HAS_PHONE_NUMBER+"=1 AND "+ Contacts.IN_VISIBLE_GROUP+" = 1)";

        String sortKey = ApiLevelCheck.supportsSortKey() ?Contacts.SORT_KEY_ALTERNATIVE : Contacts.DISPLAY_NAME;
        
        /**
         * The column order is fixed as _ID, LOOKUP_KEY, name, thumbnail URI (or _ID again), sort
         * key; adapters and click listeners read columns 0, 1, 2 and 4 by position.
         */
        String[] projection =  new String[] {Contacts._ID,Contacts.LOOKUP_KEY,ApiLevelCheck.supportsSortKey() ?Contacts.DISPLAY_NAME_ALTERNATIVE:Contacts.DISPLAY_NAME,
        		ApiLevelCheck.supportsSortKey()? Contacts.PHOTO_THUMBNAIL_URI:Contacts._ID,sortKey};
}
