/*
 * Keeps the fragment's groupIndexes in step with a multi-choice group dialog: a checked item's
 * index is added, an unchecked one is removed.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

class GroupSelectionListener implements DialogInterface.OnMultiChoiceClickListener {
    final GroupSelectionClickListener owner;

    GroupSelectionListener(GroupSelectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            owner.fragment.groupIndexes.add(which);
        } else if (owner.fragment.groupIndexes.contains(which)) {
            // Integer.valueOf makes this remove(Object); a plain int would remove by list position
            // instead.
            owner.fragment.groupIndexes.remove(Integer.valueOf(which));
        }
    }
}
