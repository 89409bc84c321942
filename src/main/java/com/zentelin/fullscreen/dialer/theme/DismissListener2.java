package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

class DismissListener2 implements DialogInterface.OnClickListener {
	final ViewAllCallHistory history;
	DismissListener2(final ViewAllCallHistory history) {
		this.history = history;
	}
	
	@Override
	public void onClick(final DialogInterface dialogInterface, final int n) {
		// Closes the dialog and does nothing else, starting no activity.
		dialogInterface.dismiss();
	}
}
