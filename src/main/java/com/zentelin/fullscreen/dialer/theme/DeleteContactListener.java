/*
 * Asks for confirmation before a contact is deleted. On click it stores the first phone number as
 * contactTitle and the trimmed toolbar title as contactSubtitle on the fragment, then shows a
 * Yes/No dialog whose buttons both go to fragment.dialogClickListener.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class DeleteContactListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    DeleteContactListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.phoneNumbers.isEmpty()) {
            fragment.contactTitle = fragment.phoneNumbers.get(0);
            fragment.contactSubtitle = "" + fragment.collapsingToolbar.getTitle().toString().trim();
            // Both values must be non-empty, so a contact with a blank title or an empty first
            // number gets neither a dialog nor a message.
            if (!fragment.contactTitle.equals("") && !fragment.contactSubtitle.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setMessage(fragment.contactSubtitle != "" ?
                        "Do you want to delete " + fragment.contactSubtitle + " Contact ?" :
                        "Do you want to delete " + fragment.phoneNumber + " Contact ?")
                        .setPositiveButton("Yes", fragment.dialogClickListener)
                        .setNegativeButton("No", fragment.dialogClickListener).show();
            }

        } else {
            // Reached only when the contact has no stored numbers.
            Toast.makeText(fragment.getActivity(), "Enter Name or Number to Delete", Toast.LENGTH_SHORT).show();
        }
    }
}
