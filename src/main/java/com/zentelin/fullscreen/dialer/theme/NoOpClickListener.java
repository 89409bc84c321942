/*
 * Click listener tied to a settings fragment whose onClick does nothing with the click or the
 * owner.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final SettingsFragment owner;
	NoOpClickListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Do nothing.
	}
}
