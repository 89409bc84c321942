package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Intent;
import android.view.View;

/**
 * Opens the contact picker; MembersActivity.onActivityResult adds the picks.
 */
class AddMembersListener implements View.OnClickListener {

    final MembersActivity activity;

    AddMembersListener(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, MultiSelectContactActivity.class), 123);
    }
}
