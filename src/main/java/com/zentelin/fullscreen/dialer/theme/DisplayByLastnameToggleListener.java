/*
 * Flips the "display_by_lastname" setting on each click, storing the new value and updating
 * displayContactsButton's image.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class DisplayByLastnameToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	DisplayByLastnameToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// A true flag becomes false with the "button_on" image, and a false flag becomes true with
		// "button_off", so the image shows on while the stored value is false; only the
		// true-to-false branch runs prepareSettings.
		if (owner.displayByLastNameOn) {
			owner.prepareSettings();
			owner.refreshSettings();
			owner.displayByLastNameOn = false;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("display_by_lastname", owner.displayByLastNameOn);
			edit.commit();
			owner.displayContactsButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.refreshSettings();
			owner.displayByLastNameOn = true;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("display_by_lastname", owner.displayByLastNameOn);
			edit2.commit();
			owner.displayContactsButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
