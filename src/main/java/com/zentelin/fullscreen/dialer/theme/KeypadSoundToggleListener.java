/*
 * Flips the "keypadsound" setting on each click, keeping the fragment's keypadSoundOn flag, the
 * stored preference and touchSoundButton's image in step.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class KeypadSoundToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	KeypadSoundToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Both branches call refreshSettings before changing the flag; neither calls
		// prepareSettings.
		if (!owner.keypadSoundOn) {
			owner.refreshSettings();
			owner.keypadSoundOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("keypadsound", owner.keypadSoundOn);
			// commit is synchronous, so the key is written before the image changes.
			edit.commit();
			owner.touchSoundButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.refreshSettings();
			owner.keypadSoundOn = false;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("keypadsound", owner.keypadSoundOn);
			edit2.commit();
			owner.touchSoundButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
