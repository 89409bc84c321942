/*
 * Shows a multi-choice dialog of the fragment's groupNames, with the groups listed in groupIndexes
 * pre-checked. Checking changes go to GroupSelectionListener, OK to RemoveFromGroupListener and
 * Cancel to DismissListener, each given this listener so it can reach the fragment.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.view.View;

import java.util.Arrays;

class GroupSelectionClickListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    GroupSelectionClickListener(ContactDetailFragment contactDetailFragment) {
        this.fragment = contactDetailFragment;
    }

    @Override
    public void onClick(View v) {

        final CharSequence[] items = fragment.groupNames
                .toArray(new CharSequence[fragment.groupNames.size()]);
        final boolean checkedItems[] = new boolean[fragment.groupNames.size()];
        Arrays.fill(checkedItems, false);
        // Each entry of groupIndexes is an index into groupNames; a value at or past its size
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fragment.groupIndexes.size(); i++) {
            checkedItems[fragment.groupIndexes.get(i)] = true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(
                fragment.getActivity(),
                android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle("Select Groups")
                .setMultiChoiceItems(items, checkedItems,
                        new GroupSelectionListener(this))
                .setPositiveButton("OK", new RemoveFromGroupListener(this))
                .setNegativeButton("Cancel", new DismissListener(this)).create().show();

    }

}
