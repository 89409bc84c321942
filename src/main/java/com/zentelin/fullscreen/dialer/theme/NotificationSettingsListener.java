/*
 * Opens the system notification listener settings screen through its action string on click, then
 * applies the myslideleft and hold animations.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

class NotificationSettingsListener implements View.OnClickListener {
	final SettingsFragment owner;
	NotificationSettingsListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
		owner.startActivity(intent);
		owner.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
	}
}
