/*
 * Handles the two buttons of the delete-contact confirmation. On the positive button it calls
 * ApiLevelCheck.deleteContact with the first number and the stored name, returns to
 * Starting_Activity with the contacts target and removes the home-screen shortcut; on the negative
 * button it only dismisses.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ContactDetailFragment fragment;

    DeleteConfirmListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                // contactSubtitle is the trimmed toolbar title that DeleteContactListener stored
                // just before showing the dialog.
                ApiLevelCheck.deleteContact(fragment.getActivity(), fragment.phoneNumbers.get(0), fragment.contactSubtitle);
                Intent intent = new Intent(fragment.getActivity(), Starting_Activity.class);
                intent.putExtra("GoTo", "GoToContacts");
                fragment.startActivity(intent);
                // The shortcut name is built the same way ContactDetailShortcutListener builds it
                // for addShortcut, so the same shortcut is targeted.
                fragment.removeShortcut("" + fragment.collapsingToolbar.getTitle().toString().trim());
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
