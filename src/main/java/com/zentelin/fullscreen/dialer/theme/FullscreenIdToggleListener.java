/*
 * Flips the "offonfullscreenid" setting on each click, keeping the fragment's fullScreenIdOn flag,
 * the stored preference and fullScreenIdButton's image in step.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class FullscreenIdToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	FullscreenIdToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Switching on runs prepareSettings and then refreshSettings; switching off runs
		// refreshSettings alone, each before the flag changes.
		if (!owner.fullScreenIdOn) {
			owner.prepareSettings();
			owner.refreshSettings();
			owner.fullScreenIdOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("offonfullscreenid", owner.fullScreenIdOn);
			// commit writes synchronously, so the stored value matches the flag before the image
			// is swapped.
			edit.commit();
			owner.fullScreenIdButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.refreshSettings();
			owner.fullScreenIdOn = false;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("offonfullscreenid", owner.fullScreenIdOn);
			edit2.commit();
			owner.fullScreenIdButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
