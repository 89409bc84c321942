/*
 * Handles a choice in the group list of the add-contact activity. A normal group name is written
 * into the text view. The "Create Group" entry instead opens an account picker that lists each
 * loaded account, prefixed "(Google) ", followed by "Phone". A tap in that picker goes to
 * AccountItemListener, which hands the index on to the activity.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class NewContactGroupPickListener implements DialogInterface.OnClickListener {

    final AddNewContactActivity activity;
    final TextView textView;

    NewContactGroupPickListener(AddNewContactActivity addNewContactActivity, TextView textView) {
        this.activity = addNewContactActivity;
        this.textView = textView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Entries are matched by exact text, so only an entry reading exactly "Create Group" opens
        // the picker.
        if (!activity.groupNames.get(which).equals("Create Group")) {
            textView.setText((CharSequence) activity.groupNames.get(which));
            return;
        }
        List items = new ArrayList();
        activity.loadGoogleAccounts();
        int count = 0;
        while (count < activity.accountNames.length) {
            // Null account slots are skipped; for example, [null, "a"] yields "(Google) a" then
            // "Phone".
            if (activity.accountNames[count] != null) {
                items.add("(Google) " + activity.accountNames[count]);
            }
            count++;
        }
        items.add("Phone");
        CharSequence[] itemList = (CharSequence[]) items.toArray(new CharSequence[items.size()]);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        builderSingle.setTitle(" Select Account ");
        builderSingle.setItems(itemList, new AccountItemListener(this, itemList));
        AlertDialog alertDialog = builderSingle.show();
        Window window = alertDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        alertDialog.show();
    }
}
