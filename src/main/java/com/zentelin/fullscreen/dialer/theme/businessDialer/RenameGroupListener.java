/*
 * Handles OK in the rename dialog. An empty name shows a toast and leaves the dialog open.
 * Otherwise it closes the dialog, hides the keyboard, writes the new name and refreshes the
 * adapter with the favorites query.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class RenameGroupListener implements View.OnClickListener {

    final GroupListAdapter adapter;
    final EditText nameInput;
    final AlertDialog dialog;
    final Context context;
    final int groupId;

    RenameGroupListener(GroupListAdapter groupListAdapter,
                        EditText nameInput, AlertDialog dialog, Context context, int groupId) {
        adapter = groupListAdapter;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        // Only the exact empty string is refused; a name of spaces alone passes.
        if (!nameInput.getText().toString().equals("")) {
            dialog.dismiss();

            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hides the keyboard that the dialog forced open.
            inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(),
                    0);


            adapter.dbHelper.renameGroup(nameInput.getText().toString(), groupId);
            // The adapter is refreshed with the favorite groups, so a renamed favorite shows its
            // new name at once.
            adapter.changeCursor(adapter.dbHelper.getFavoriteGroups());
        } else {
            Toast.makeText(context
                    .getApplicationContext(), "Group name can't be empty", Toast.LENGTH_SHORT).show();
        }
    }
}
