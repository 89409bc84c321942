/*
 * Flips the "offonoutgoing" setting on each click, keeping the fragment's outgoingOn flag, the
 * stored preference and incomingCallButton's image in step.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class OutgoingToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	OutgoingToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Enabling runs prepareSettings and refreshSettings first; disabling only refreshes.
		if (!owner.outgoingOn) {
			owner.prepareSettings();
			owner.refreshSettings();
			owner.outgoingOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("offonoutgoing", owner.outgoingOn);
			// commit stores the key synchronously, before the image changes.
			edit.commit();
			owner.incomingCallButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.refreshSettings();
			owner.outgoingOn = false;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("offonoutgoing", owner.outgoingOn);
			edit2.commit();
			owner.incomingCallButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
