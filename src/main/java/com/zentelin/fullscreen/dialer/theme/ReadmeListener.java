/*
 * Opens the Readme activity with the myslideleft and hold animations, then calls the fragment's
 * prepareSettings and refreshSettings once the launch has been requested.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

class ReadmeListener implements View.OnClickListener {
	final SettingsFragment owner;
	ReadmeListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent(owner.getActivity().getApplicationContext(), Readme.class);
		owner.startActivity(intent);
		owner.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		owner.prepareSettings();
		owner.refreshSettings();
	}
}
