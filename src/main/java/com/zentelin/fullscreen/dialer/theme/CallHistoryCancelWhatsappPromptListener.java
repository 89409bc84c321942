/*
 * Dialog button handler for the call history screen that closes the dialog and does nothing else,
 * whichever button index arrives.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

class CallHistoryCancelWhatsappPromptListener implements DialogInterface.OnClickListener {
	final ViewAllCallHistory history;
	CallHistoryCancelWhatsappPromptListener(final ViewAllCallHistory history) {
		this.history = history;
	}
	
	@Override
	public void onClick(final DialogInterface dialogInterface, final int n) {
		dialogInterface.dismiss();
	}
}
