/*
 * Opens the SelectTransitionEffect activity when clicked, started through the settings fragment,
 * with the myslideleft and hold animations set right after the start call.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

class TransitionEffectListener implements View.OnClickListener {
	final SettingsFragment owner;
	TransitionEffectListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent(owner.getActivity().getApplicationContext(), SelectTransitionEffect.class);
		owner.startActivity(intent);
		owner.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
	}
}
