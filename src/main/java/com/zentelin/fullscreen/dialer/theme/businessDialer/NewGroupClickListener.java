package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the name of a new, empty group.
 */
class NewGroupClickListener implements View.OnClickListener {

    final AllGroupFragment fragment;

    NewGroupClickListener(AllGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditText nameInput = new EditText(fragment.getActivity());
        nameInput.setHint("Enter group name");

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Group Name");
        builder.setView(nameInput);
        builder.setPositiveButton("OK", new NewGroupListener(fragment, nameInput));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}
