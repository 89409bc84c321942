/*
 * Switches the contacts fragment between normal and editing mode on each click. Each click flips
 * fragment.editing and the button label, runs a fresh query for starred contacts, and sets a new
 * ContactsAdapter built on that cursor with the new editing flag, so the list redraws in the
 * chosen mode. fragment.displayNameFirst decides whether names come from the primary or the
 * alternative display-name column.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.provider.ContactsContract;
import android.view.View;
import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

class EditToggleClickListener implements View.OnClickListener {

    final ContactsFragment fragment;

    EditToggleClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Entering editing mode shows the "done_text" string on the button, and leaving it shows
        // "edit_text".
        if (!fragment.editing) {
            // Set before the adapter is built below, because the adapter takes the editing flag
            // when it is constructed and would otherwise draw rows in the old mode.
            fragment.editing = true;
            fragment.editButton.setText(fragment.themeHelper.getString2("done_text", fragment.resources));

            // displayNameFirst picks the column set: true reads DISPLAY_NAME and sorts on the
            // primary sort key, and false reads DISPLAY_NAME_ALTERNATIVE and sorts on the
            // alternative one.
            if (fragment.displayNameFirst) {

                String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
                // The placeholder is bound to "1" from selectionArgs, so only starred contacts
                // come back and unstarred ones never appear in this list.
                String selection = ContactsContract.Contacts.STARRED + "=?";
                String selectionArgs[] = new String[]{"1"};
                String sortOrder = null;

                // Sorts by the sort-key column when ApiLevelCheck.supportsSortKey()
                // is true, and otherwise by the display-name column itself.
                if (ApiLevelCheck.supportsSortKey()) {
                    sortOrder = ContactsContract.Contacts.SORT_KEY_PRIMARY;
                } else {
                    sortOrder = ContactsContract.Contacts.DISPLAY_NAME;
                }

                // Replaces fragment.cursor with the new result. The adapter built below reads this
                // cursor, so it must be assigned first.
                fragment.cursor = fragment.getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                        projection, selection, selectionArgs, sortOrder);

            } else {

                String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE, ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
                String selection = ContactsContract.Contacts.STARRED + "=?";
                String selectionArgs[] = new String[]{"1"};
                String sortOrder = null;

                if (ApiLevelCheck.supportsSortKey()) {
                    sortOrder = ContactsContract.Contacts.SORT_KEY_ALTERNATIVE;
                } else {
                    sortOrder = ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE;
                }


                fragment.cursor = fragment.getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                        projection, selection, selectionArgs, sortOrder);

            }

            // Passes listState and the theme objects through unchanged. Only the editing flag
            // differs between the two branches of the toggle.
            fragment.adapter = new ContactsAdapter(fragment.getActivity(), fragment.editing, fragment.cursor, fragment.listState, fragment.displayNameFirst, fragment.themeHelper, fragment.resources);
            fragment.setListAdapter(fragment.adapter);

        } else {

            fragment.editButton.setText(fragment.themeHelper.getString2("edit_text", fragment.resources));
            // Cleared before the adapter is rebuilt below, so the new adapter gets false and the
            // rows leave editing mode.
            fragment.editing = false;

            // Runs the same starred-contacts query as the editing branch, so the list content
            // stays the same and only its display mode changes.
            if (fragment.displayNameFirst) {

                String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
                String selection = ContactsContract.Contacts.STARRED + "=?";
                String selectionArgs[] = new String[]{"1"};
                String sortOrder = null;

                if (ApiLevelCheck.supportsSortKey()) {
                    sortOrder = ContactsContract.Contacts.SORT_KEY_PRIMARY;
                } else {
                    sortOrder = ContactsContract.Contacts.DISPLAY_NAME;
                }

                fragment.cursor = fragment.getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                        projection, selection, selectionArgs, sortOrder);

            } else {

                String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE, ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
                String selection = ContactsContract.Contacts.STARRED + "=?";
                String selectionArgs[] = new String[]{"1"};
                String sortOrder = null;

                if (ApiLevelCheck.supportsSortKey()) {
                    sortOrder = ContactsContract.Contacts.SORT_KEY_ALTERNATIVE;
                } else {
                    sortOrder = ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE;
                }


                fragment.cursor = fragment.getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                        projection, selection, selectionArgs, sortOrder);

            }


            fragment.adapter = new ContactsAdapter(fragment.getActivity(), fragment.editing, fragment.cursor, fragment.listState, fragment.displayNameFirst, fragment.themeHelper, fragment.resources);
            fragment.setListAdapter(fragment.adapter);
        }
    }
}
