/*
 * Defines the contacts query used when the last-name preference is on. It selects rows with a
 * non-empty primary display name, a phone number and membership in a visible group, sorted by the
 * primary sort key where supported and by DISPLAY_NAME otherwise.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

public interface LastNameQuery
{
	Uri contentUri = Contacts.CONTENT_URI;
	Uri filterUri=Contacts.CONTENT_FILTER_URI;
	
	@SuppressLint("InlinedApi")
	String selection = buildSelection();
	/**
	 * The resulting text is the name column followed by <>'' AND (HAS_PHONE_NUMBER=1 AND
	 * IN_VISIBLE_GROUP = 1), using the constants' column names.
	 */
	private static String buildSelection()
	{
		StringBuilder selection = new StringBuilder();
	    selection.append(ApiLevelCheck.supportsSortKey()?Contacts.DISPLAY_NAME_PRIMARY : Contacts.DISPLAY_NAME);
	        selection.append("<>''");
	        selection.append(" AND (");
	        selection.append(Contacts.HAS_PHONE_NUMBER);
	        selection.append("=1 AND "); 
	        selection.append(Contacts.IN_VISIBLE_GROUP);
	        selection.append(" = 1)");
	        
	        return selection.toString();
	}
	
	/**
	 * Must be initialised before projection, which reads it. Interface fields initialise in
	 * textual order, so moving this below projection would put null in the fifth column.
	 */
	@SuppressLint("InlinedApi")
	String sortKey = ApiLevelCheck.supportsSortKey() ? Contacts.SORT_KEY_PRIMARY : Contacts.DISPLAY_NAME;
	
	@SuppressLint("InlinedApi")
	String[] projection = buildProjection();
	/**
	 * Returns five columns in the same order as FirstNameQuery, so positional reads of columns 0,
	 * 1, 2 and 4 work for either query.
	 */
	private static String[] buildProjection()
	{
		String [] projection =  new String[] { Contacts._ID,Contacts.LOOKUP_KEY,ApiLevelCheck.supportsSortKey()? Contacts.DISPLAY_NAME_PRIMARY : Contacts.DISPLAY_NAME,
				ApiLevelCheck.supportsSortKey()?Contacts.PHOTO_THUMBNAIL_URI:Contacts._ID,sortKey};
		return projection;
	}
}
