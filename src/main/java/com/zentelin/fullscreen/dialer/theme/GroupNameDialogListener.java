/*
 * Confirms a group name typed into a dialog. An empty name shows a toast and changes nothing.
 * Otherwise the name is placed in the target view, and AddNewContactActivity.insertGroup is called
 * with that view, the item list and the position.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class GroupNameDialogListener implements DialogInterface.OnClickListener {

    final AddNewContactActivity activity;
    final EditText nameInput;
    final TextView targetView;
    final CharSequence[] items;
    /**
     * Passed unchanged to insertGroup together with items.
     */
    final int position;

    GroupNameDialogListener(AddNewContactActivity addNewContactActivity, EditText editText, TextView textView, CharSequence[] itemsFinal, int position) {
        this.activity = addNewContactActivity;
        this.nameInput = editText;
        this.targetView = textView;
        this.items = itemsFinal;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (nameInput.getText().toString().equals("") || nameInput.getText().toString() == null) {
            Toast.makeText(activity.getApplicationContext(), "Enter Group Name", Toast.LENGTH_SHORT).show();
        } else {
            // The text is set first because insertGroup receives the view, not the string.
            targetView.setText(nameInput.getText().toString());
            activity.insertGroup(targetView, items, position);
        }
    }
}
