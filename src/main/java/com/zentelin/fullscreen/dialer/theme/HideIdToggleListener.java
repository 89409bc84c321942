/*
 * Flips the "hideid" setting on each click, so the fragment's hideIdOn flag, its stored preference
 * and hideIdButton's image end up matching.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class HideIdToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	HideIdToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Turning on runs prepareSettings then refreshSettings; turning off runs refreshSettings
		// only.
		if (!owner.hideIdOn) {
			owner.prepareSettings();
			owner.refreshSettings();
			owner.hideIdOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("hideid", owner.hideIdOn);
			edit.commit();
			owner.hideIdButton.setImageResource(R.drawable.button_on);
			// The themed drawable from themeManager is set last, so it is what hideIdButton shows
			// over the packaged button_on resource.
			owner.hideIdButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.refreshSettings();
			owner.hideIdOn = false;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("hideid", owner.hideIdOn);
			edit2.commit();
			owner.hideIdButton.setImageResource(R.drawable.button_off);
			owner.hideIdButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
