package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The tapped item index is the SIM slot: 0 for SIM 1, 1 for SIM 2.
 */
class SimSlotDialogClickListener implements DialogInterface.OnClickListener {
    final RecentCallsAdapter adapter;
    final Intent intent;

    SimSlotDialogClickListener(RecentCallsAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new SimSlotHelper().applySimSlot(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        adapter.activity.startActivity(intent);
    }
}
