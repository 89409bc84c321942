/*
 * Handles the SIM chooser. The chosen index is applied to the dial intent through SimSlotHelper
 * and two slot extras, the call is started, and the member is then marked pending so that
 * getPendingMembers no longer returns it.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zentelin.fullscreen.dialer.theme.SimSlotHelper;

class SimSlotClickListener implements DialogInterface.OnClickListener {

    final BusinessCallService service;
    final Intent intent;
    final Context context;
    final String number;

    SimSlotClickListener(BusinessCallService service, Intent intent, Context context, String number) {
        this.service = service;
        this.intent = intent;
        this.context = context;
        this.number = number;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new SimSlotHelper().applySimSlot(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        context.startActivity(intent);
        // Marked only after startActivity returns, so if the start throws, the member's flag stays
        // at 0.
        service.dbHelper.setMemberPending(service.groupId, number, 1);

    }
}
