/*
 * Receives the SIM chosen in CallButtonListener's picker and starts the pending CALL intent on
 * that slot. The value which is the list position, 0 for SIM 1 and 1 for SIM 2, and it is applied
 * both through SimSlotHelper and as two slot extras.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

class DialpadSimSelectListener implements DialogInterface.OnClickListener {
    final Intent intent;
    final CallButtonListener listener;

    DialpadSimSelectListener(CallButtonListener listener, Intent intent) {
        this.listener = listener;
        this.intent = intent;
    }

    public void onClick(DialogInterface dialog, int which) {
        new SimSlotHelper().applySimSlot(this.intent, which);
        this.intent.putExtra("com.android.phone.extra.slot", which);
        this.intent.putExtra("simSlot", which);
        this.listener.fragment.startActivity(this.intent);
    }
}
