/*
 * Toggles the "hideallid" setting. Turning it on also turns "hideid" on, updating both flags, both
 * stored keys and both buttons; turning it off clears only "hideallid" and leaves "hideid" as it
 * was.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class HideAllIdToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	HideAllIdToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		if (!owner.hideAllIdOn) {
			owner.prepareSettings();
			owner.refreshSettings();
			owner.hideAllIdOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("hideallid", owner.hideAllIdOn);
			edit.commit();
			owner.hideAllIdButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
			// The second key gets its own editor and commit, so "hideallid" is already stored
			// before "hideid" is written.
			owner.hideIdOn = true;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("hideid", owner.hideIdOn);
			edit2.commit();
			owner.hideIdButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			// Disabling skips prepareSettings and only refreshes before clearing the flag.
			owner.refreshSettings();
			owner.hideAllIdOn = false;
			final SharedPreferences.Editor edit3 = owner.settingsPrefs.edit();
			edit3.putBoolean("hideallid", owner.hideAllIdOn);
			edit3.commit();
			owner.hideAllIdButton.setImageResource(R.drawable.button_off);
			owner.hideAllIdButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
