package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.DialogInterface;

class AddFavoriteListener implements DialogInterface.OnClickListener {

    final ItemAdapter adapter;
    final int groupId;

    AddFavoriteListener(ItemAdapter adapter, int groupId) {
        this.adapter = adapter;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.addFavorite(groupId);
    }
}
