/*
 * Handles a tap on a friend row. It shows a progress dialog stored on the adapter, finds the
 * record through the position tag on the name view, and hands its contact id and name to a new
 * FriendPhotoUpdater.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.ProgressDialog;
import android.view.View;

import java.util.HashMap;

class FriendUpdateClickListener implements View.OnClickListener {
    final FacebookFriendsAdapter adapter;
    final FriendViewHolder holder;

    FriendUpdateClickListener(FacebookFriendsAdapter adapter, FriendViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.progressDialog = new ProgressDialog(adapter.act,
                android.R.style.Theme_Material_Light_Dialog_Alert);

        adapter.progressDialog.setMessage("Updating..");
        adapter.progressDialog.show();

        int pos = (int) holder.nameView.getTag();
        HashMap friend = (HashMap) adapter.friends.get(pos);

        // The myId value must be a decimal string; otherwise parseInt throws after the dialog is
        // already showing.
        int contactId = Integer.parseInt((String) friend.get("myId"));

        final String name = (String) friend.get("facebook_name");

        new FriendPhotoUpdater(adapter, contactId, name);
    }
}
