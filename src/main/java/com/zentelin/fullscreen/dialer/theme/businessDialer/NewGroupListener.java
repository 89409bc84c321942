package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Creates the group named in the dialog and reloads the all-groups list.
 */
class NewGroupListener implements DialogInterface.OnClickListener {

    final AllGroupFragment fragment;
    final EditText nameInput;

    NewGroupListener(AllGroupFragment fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!nameInput.getText().toString().equals("")) {
            fragment.dbHelper.insertGroup(nameInput.getText().toString());
            fragment.refresh();
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    "Group name can't be empty", Toast.LENGTH_SHORT).show();
        }
    }
}
