/*
 * Rewrites a contact's group memberships from the selections in the fragment's groupIndexes. It
 * deletes every group-membership data row of contactId in one batch, re-adds the contact to My
 * Contacts and then to each selected group by name, and finally shows the joined group names or an
 * "Add to" prompt. An exception anywhere is printed and skips the remaining steps, including the
 * dismiss.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.ContentProviderOperation;
import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.view.View;

import java.util.ArrayList;

class RemoveFromGroupListener implements DialogInterface.OnClickListener {
    final GroupSelectionClickListener owner;

    RemoveFromGroupListener(GroupSelectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int paramWhich) {
        try {

            ArrayList<ContentProviderOperation> operation = new ArrayList<ContentProviderOperation>();

            // Matching on CONTACT_ID and the group-membership MIME type limits the delete to
            // membership rows, so numbers, emails and other data kinds stay untouched.
            String where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
            String[] params = new String[]{owner.fragment.contactId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE};

            operation.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection(where, params)
                    .build());

            owner.fragment.getActivity().getContentResolver().applyBatch(ContactsContract.AUTHORITY, operation);

            // Clearing all memberships also drops My Contacts, so the contact is put back there
            // before the chosen groups are added.
            owner.fragment.addContactToGroup(owner.fragment.contactId, "My Contacts", owner.fragment.getActivity());

            String groupArray = "";
            for (int i = 0; i < owner.fragment.groupIndexes.size(); i++) {
                owner.fragment.addContactToGroup(owner.fragment.contactId, owner.fragment.groupNames.get(owner.fragment.groupIndexes.get(i)), owner.fragment.getActivity());
                // Each name is put in front with a trailing comma, so the list comes out reversed:
                // indexes [0,2] over names A,B,C build "A," then "C,A,", and the substring below
                // trims that to "C,A".
                groupArray = owner.fragment.groupNames.get(owner.fragment.groupIndexes.get(i)) + "," + groupArray;
            }

            dialog.dismiss();
            if (owner.fragment.groupIndexes.size() > 0) {
                owner.fragment.groupValueText.setVisibility(View.VISIBLE);
                owner.fragment.groupFieldText.setText(owner.fragment.themeHelper.getString2("group_field", owner.fragment.themeResources));
                // Runs only when at least one index was selected, so groupArray is non-empty and
                // ends in a comma.
                String groups = groupArray.substring(0, groupArray.length() - 1);
                owner.fragment.groupValueText.setText(groups);

            } else {
                owner.fragment.groupFieldText.setText("Add to " + owner.fragment.themeHelper.getString2("group_field", owner.fragment.themeResources));
                owner.fragment.groupValueText.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
