/*
 * Handles a choice in a SIM picker dialog. The chosen index which is applied to the call intent
 * through SimSlotHelper and also written as two slot extras before the fragment starts the intent.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotClickListener implements DialogInterface.OnClickListener {
    final RecentCallsFragment fragment;
    final Intent intent;

    SimSlotClickListener(RecentCallsFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new SimSlotHelper().applySimSlot(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        fragment.startActivity(intent);
    }
}
