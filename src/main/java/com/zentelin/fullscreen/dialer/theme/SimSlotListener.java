/*
 * Starts the given call intent on the chosen SIM slot: the dialog's index is applied through
 * SimSlotHelper and also stored in two slot extras.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotListener implements DialogInterface.OnClickListener {
    final ContactDetailFragment fragment;
    final Intent intent;

    SimSlotListener(ContactDetailFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // whichButton is used as-is as the slot number by SimSlotHelper and both extras.
        new SimSlotHelper().applySimSlot(intent, whichButton);
        intent.putExtra("com.android.phone.extra.slot", whichButton);
        intent.putExtra("simSlot", whichButton);
        fragment.startActivity(intent);
    }
}
