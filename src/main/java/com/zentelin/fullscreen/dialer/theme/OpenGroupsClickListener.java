package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

import com.zentelin.fullscreen.dialer.theme.businessDialer.BusinessDialerMainActivity;

class OpenGroupsClickListener implements View.OnClickListener {

    final BusinessDialer dialer;

    OpenGroupsClickListener(BusinessDialer dialer) {
        this.dialer = dialer;
    }

    /**
     * Opens the group browser (all groups and favorite groups).
     */
    public void onClick(View view) {
        dialer.startActivity(new Intent(dialer, BusinessDialerMainActivity.class));
    }
}
