/*
 * Handles a tap in CallLogFragment.dialNumber's SIM picker: the item index, 0 for "SIM 1" and 1
 * for "SIM 2", goes to SimSlotHelper and into both slot extras, and then the fragment starts the
 * prepared call intent.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

class SimChoiceListener implements DialogInterface.OnClickListener {
    final CallLogFragment fragment;
    final Intent intent;

    SimChoiceListener( CallLogFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    public void onClick(DialogInterface dialog, int option) {
        new SimSlotHelper().applySimSlot(intent, option);
        intent.putExtra("com.android.phone.extra.slot", option);
        intent.putExtra("simSlot", option);

        fragment.startActivity(intent);
    }
}
