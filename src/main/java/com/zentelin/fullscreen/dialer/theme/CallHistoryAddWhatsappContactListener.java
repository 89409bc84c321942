/*
 * Dialog button handler for the call history screen that dismisses the dialog and opens
 * AddNewContactActivity, passing the held number as the "number" extra.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

class CallHistoryAddWhatsappContactListener implements DialogInterface.OnClickListener {
	final ViewAllCallHistory history;
	final String number;
	CallHistoryAddWhatsappContactListener(final ViewAllCallHistory history, final String number) {
		this.history = history;
		this.number = number;
	}
	
	@Override
	public void onClick(final DialogInterface dialogInterface, final int n) {
		dialogInterface.dismiss();
		final Intent intent = new Intent(history, AddNewContactActivity.class);
		// Concatenating with an empty string turns a null number into the text "null" rather than
		// null.
		intent.putExtra("number", "" + number);
		history.startActivity(intent);
	}
}
