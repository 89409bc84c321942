/*
 * Flips the "blockid" setting of the owning settings fragment on each click, keeping its blockIdOn
 * flag, the stored preference and blockIdButton's image in step.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class BlockIdToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	BlockIdToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Turning on first runs prepareSettings and then refreshSettings; turning off runs only
		// refreshSettings, before the flag changes.
		if (!owner.blockIdOn) {
			owner.prepareSettings();
			owner.refreshSettings();
			owner.blockIdOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("blockid", owner.blockIdOn);
			// commit writes synchronously, so the value is stored before the button image is
			// swapped.
			edit.commit();
			owner.blockIdButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.refreshSettings();
			owner.blockIdOn = false;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("blockid", owner.blockIdOn);
			edit2.commit();
			owner.blockIdButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
