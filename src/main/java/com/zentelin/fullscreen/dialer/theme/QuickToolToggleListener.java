/*
 * Flips the "quickTool" setting on each click, storing the new value and swapping
 * quickBubbleButton's image to match.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class QuickToolToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	QuickToolToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Enabling calls only prepareSettings, and disabling calls only refreshSettings.
		if (!owner.quickToolOn) {
			owner.prepareSettings();
			owner.quickToolOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("quickTool", owner.quickToolOn);
			// commit is synchronous, so the key is stored before the image swap.
			edit.commit();
			owner.quickBubbleButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.refreshSettings();
			owner.quickToolOn = false;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("quickTool", owner.quickToolOn);
			edit2.commit();
			owner.quickBubbleButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
