package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.view.View;

class SaveAsGroupListener implements View.OnClickListener {

    final MembersActivity activity;

    SaveAsGroupListener(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showCreateGroupDialog();
    }
}
