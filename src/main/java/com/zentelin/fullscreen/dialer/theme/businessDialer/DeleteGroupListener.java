/*
 * Confirms a group deletion: it dismisses the dialog, deletes the group and its members through
 * the adapter's helper, then swaps a fresh favorites query into the adapter.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.DialogInterface;

class DeleteGroupListener implements DialogInterface.OnClickListener {

    final GroupListAdapter adapter;
    final int groupId;

    DeleteGroupListener(GroupListAdapter groupListAdapter, int groupId) {
        adapter = groupListAdapter;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        adapter.dbHelper.deleteGroup(groupId);
        adapter.swapCursor(adapter.dbHelper.getFavoriteGroups());
    }
}
