/*
 * Toggles the "offonincoming" setting and keeps "offoncallreceived" consistent with it: turning
 * incoming off also turns call-received off, in the flags, the stored keys and both buttons.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class IncomingToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	IncomingToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Only the enabling branch calls prepareSettings before refreshSettings.
		if (!owner.incomingOn) {
			owner.prepareSettings();
			owner.refreshSettings();
			owner.incomingOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("offonincoming", owner.incomingOn);
			// Enabling incoming also stores "real_id_service" as false in the same commit.
			edit.putBoolean("real_id_service", false);
			edit.commit();
			owner.offOnIncomingButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.refreshSettings();
			owner.incomingOn = false;
			// CallReceivedToggleListener forces incoming on; clearing call-received here keeps it
			// from staying on once incoming is turned off.
			owner.callReceivedOn = false;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("offonincoming", owner.incomingOn);
			edit2.putBoolean("offoncallreceived", owner.callReceivedOn);
			edit2.commit();
			owner.offOnIncomingButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
			owner.callReceivedButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
