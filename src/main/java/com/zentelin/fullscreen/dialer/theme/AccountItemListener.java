/*
 * Forwards a tap in the account picker to the activity's new-group dialog, passing the tapped
 * index together with the picker's text view and the account labels.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

class AccountItemListener implements DialogInterface.OnClickListener {

    final NewContactGroupPickListener picker;
    final CharSequence[] accounts;

    AccountItemListener(NewContactGroupPickListener groupPickListener, CharSequence[] accounts) {
        this.picker = groupPickListener;
        this.accounts = accounts;
    }

    public void onClick(DialogInterface dialog, int item) {
        picker.activity.showNewGroupDialog(picker.textView, accounts, item);
    }
}
