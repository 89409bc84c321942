/*
 * Opens the activity's image picker dialog whenever the view this listener is attached to is
 * tapped.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class AddContactDialogListener implements View.OnClickListener {
    final AddNewContactActivity activity;
    AddContactDialogListener(AddNewContactActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.imagePickerDialog.show();
    }
}
