/*
 * Dispatches the long-press menu choice to the adapter by its index: 0 removes the favorite, 1
 * opens the rename dialog and 2 asks to confirm the deletion. The group id and context come from
 * the long-click listener that built it.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.DialogInterface;

class GroupMenuListener implements DialogInterface.OnClickListener {

    final GroupLongClickListener parent;
    final int groupId;

    GroupMenuListener(GroupLongClickListener groupLongClickListener, int groupId) {
        parent = groupLongClickListener;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        switch (which) {
            case 0:
                parent.adapter.removeFavorite(groupId);
                break;
            case 1:
                parent.adapter.showRenameDialog(groupId, parent.context);
                break;

            case 2:
                parent.adapter.showDeleteDialog(groupId, parent.context);
                break;
        }


    }
}
