package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;

/**
 * Puts the vendor extras that choose a SIM slot on a CALL intent. The callers add
 * "com.android.phone.extra.slot" and "simSlot" themselves.
 */
public class SimSlotHelper {
    private static final String[] SLOT_EXTRAS = {"slot", "slot_id", "slotId", "simslot", "sim_slot", "phone", "subscription"};

    public void applySimSlot(Intent intent, int slot) {
        intent.putExtra("com.android.phone.force.slot", true);
        for (String extra : SLOT_EXTRAS) {
            intent.putExtra(extra, slot);
        }
    }
}
