/*
 * Handles a tap in CalllogDetailActivity's SIM picker: the tapped item's index goes to
 * SimSlotHelper and into both slot extras, and then the activity starts the call intent it
 * prepared.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

class SimSelectListener implements DialogInterface.OnClickListener {
    final CalllogDetailActivity activity;
    final Intent intent;

    SimSelectListener(CalllogDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void onClick(DialogInterface dialog, int option) {
        new SimSlotHelper().applySimSlot(intent, option);
        intent.putExtra("com.android.phone.extra.slot", option);
        intent.putExtra("simSlot", option);

        activity.startActivity(intent);
    }
}
