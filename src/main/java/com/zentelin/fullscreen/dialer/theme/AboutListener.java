/*
 * Opens the About activity from the owning settings fragment when clicked, sliding it in with the
 * myslideleft and hold animations.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

class AboutListener implements View.OnClickListener {
	final SettingsFragment owner;
	AboutListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent(owner.getActivity().getApplicationContext(), About.class);
		owner.startActivity(intent);
		// Called right after startActivity so these animations replace the default transition for
		// this launch.
		owner.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
	}
}
