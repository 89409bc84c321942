package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * "Save to": lists the Google accounts and "Phone"; the one picked is shown in accountSelector,
 * which SaveContactClickListener reads.
 */
class AccountClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final AddNewContactActivity activity;
    final List<String> accounts;

    AccountClickListener(AddNewContactActivity activity, List<String> accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("Save to")
                .setItems(accounts.toArray(new CharSequence[accounts.size()]), this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.accountSelector.setText(accounts.get(which));
    }
}
