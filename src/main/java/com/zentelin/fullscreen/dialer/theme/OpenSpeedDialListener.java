/*
 * Opens SpeedDialActivity when clicked, started through the settings fragment, with the
 * myslideleft and hold animations replacing the default transition.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

class OpenSpeedDialListener implements View.OnClickListener {
	final SettingsFragment owner;
	OpenSpeedDialListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent(owner.getActivity().getApplicationContext(), SpeedDialActivity.class);
		owner.startActivity(intent);
		owner.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
	}
}
