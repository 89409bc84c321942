/*
 * Lets a tap anywhere on a contact row toggle its checkbox. The toggle fires the checkbox's own
 * change listener, which updates the selection.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.view.View;
import android.widget.CheckBox;

import com.zentelin.fullscreen.dialer.theme.R;

class ContactRowClickListener implements View.OnClickListener {
        final ContactCursorAdapter adapter;

        ContactRowClickListener(ContactCursorAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // v is the row container, so the box is found inside it.
            CheckBox selectedContactCheckBox = (CheckBox) v.findViewById(R.id.selectedContact);
            selectedContactCheckBox.setChecked(!selectedContactCheckBox.isChecked());
        }
    }
