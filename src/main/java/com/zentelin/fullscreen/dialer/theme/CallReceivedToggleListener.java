/*
 * Toggles the "offoncallreceived" setting from the settings fragment, keeping its flags, the
 * stored preferences and both affected buttons in step. Turning it on also forces the incoming
 * setting on, while turning it off leaves incoming as it was.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class CallReceivedToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	CallReceivedToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Enabling runs prepareSettings then refreshSettings before the flags change; disabling
		// only refreshes.
		if (!owner.callReceivedOn) {
			owner.prepareSettings();
			owner.refreshSettings();
			owner.callReceivedOn = true;
			owner.incomingOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("offoncallreceived", owner.callReceivedOn);
			edit.putBoolean("offonincoming", owner.incomingOn);
			// Both keys are written in one synchronous commit, so they are stored together.
			edit.commit();
			owner.offOnIncomingButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
			owner.callReceivedButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.refreshSettings();
			owner.callReceivedOn = false;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("offoncallreceived", owner.callReceivedOn);
			edit2.commit();
			owner.callReceivedButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
