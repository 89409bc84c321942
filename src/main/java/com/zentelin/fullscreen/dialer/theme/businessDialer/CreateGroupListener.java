/*
 * Handles the confirm button of a group-name dialog. With a non-empty name, it closes the dialog,
 * toggles the soft keyboard and inserts a new group. It then copies each member row of the
 * adapter's current cursor into that group and opens MembersActivity on it. An empty name only
 * shows a toast and leaves the dialog open.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class CreateGroupListener implements View.OnClickListener {
        final MembersActivity activity;
        final EditText input;
        final AlertDialog dialog;

        CreateGroupListener(MembersActivity activity, EditText input, AlertDialog dialog) {
            this.activity = activity;
            this.input = input;
            this.dialog = dialog;
        }

        public void onClick(final View view) {
            if (!input.getText().toString().equals("")) {
                dialog.dismiss();

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                // The id is kept as a string and parsed back with Integer.parseInt, so it must fit
                // in an int.
                String groupId = "" + activity.dbHelper.insertGroup(input.getText().toString());

                // Only the rows the adapter currently holds are copied. moveToFirst is false on an
                // empty cursor, and the new group then stays empty.
                Cursor cursorForStoreNumber = activity.memberAdapter.getCursor();
                if (cursorForStoreNumber.moveToFirst()) {
                    do {
                        String num = cursorForStoreNumber.getString(
                                cursorForStoreNumber.getColumnIndex(activity.dbHelper.numberColumn));
                        String name = cursorForStoreNumber.getString(
                                cursorForStoreNumber.getColumnIndex(activity.dbHelper.memberNameColumn));
                        activity.dbHelper.insertMember(Integer.parseInt(groupId), num, name);
                    } while (cursorForStoreNumber.moveToNext());
                }
                // This activity is not finished, so it stays on the back stack beneath the new
                // one.
                Intent membersActivityIntent = new Intent(activity, MembersActivity.class);
                membersActivityIntent.putExtra("group_id", Integer.parseInt(groupId));
                activity.startActivity(membersActivityIntent);
            } else
                Toast.makeText(activity.getApplicationContext(),
                        "Group name can't be empty",
                        Toast.LENGTH_SHORT)
                        .show();
        }
    }
