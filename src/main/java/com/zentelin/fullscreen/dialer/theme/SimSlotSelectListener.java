/*
 * Dialog handler for the call history screen that treats the tapped item index as the SIM slot,
 * writes it into the given intent and starts that intent.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotSelectListener implements DialogInterface.OnClickListener {
	final ViewAllCallHistory history;
	final Intent intent;
	SimSlotSelectListener(final ViewAllCallHistory history, final Intent intent) {
		this.history = history;
		this.intent = intent;
	}
	
	@Override
	public void onClick(final DialogInterface dialogInterface, final int n) {
		new SimSlotHelper().applySimSlot(intent, n);
		// The same index is also stored under two slot extra keys, on top of whatever
		// SimSlotHelper applies.
		intent.putExtra("com.android.phone.extra.slot", n);
		intent.putExtra("simSlot", n);
		history.startActivity(intent);
	}
}
