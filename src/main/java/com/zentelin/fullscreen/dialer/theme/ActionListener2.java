package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class ActionListener2 implements View.OnClickListener {
	final AddFieldClickListener owner;
	ActionListener2(final AddFieldClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Delegates entirely to the owner's reset; the clicked view is ignored.
		owner.reset();
	}
}
