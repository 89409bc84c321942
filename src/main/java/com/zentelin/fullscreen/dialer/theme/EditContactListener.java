/*
 * Opens the system contact editor for the fragment's contactUri with ACTION_EDIT, then finishes
 * the hosting activity.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class EditContactListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    EditContactListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_EDIT);

        intent.setDataAndType(fragment.contactUri, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        fragment.startActivity(intent);
        // With the detail activity finished, leaving the editor does not return to this screen;
        // the transition set after finish animates the exit.
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}
