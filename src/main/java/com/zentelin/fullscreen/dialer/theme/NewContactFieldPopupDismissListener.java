package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class NewContactFieldPopupDismissListener implements View.OnClickListener {
	final AddFieldClickListener owner;
	NewContactFieldPopupDismissListener(final AddFieldClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Delegates entirely to the owner's dismissPopup; the clicked view is ignored.
		owner.dismissPopup();
	}
}
