/*
 * Flips the "callRecord" setting on each click, so the fragment's callRecordOn flag, the stored
 * preference and recordButton's image all follow the new value.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class CallRecordToggleListener implements View.OnClickListener {
	final SettingsFragment owner;
	CallRecordToggleListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Unlike the other toggles in this package, neither branch calls prepareSettings or
		// refreshSettings, so only this one key changes.
		if (!owner.callRecordOn) {
			owner.callRecordOn = true;
			final SharedPreferences.Editor edit = owner.settingsPrefs.edit();
			edit.putBoolean("callRecord", owner.callRecordOn);
			edit.commit();
			owner.recordButton.setImageDrawable(owner.themeManager.getDrawable2("button_on", owner.resources));
		}
		else {
			owner.callRecordOn = false;
			final SharedPreferences.Editor edit2 = owner.settingsPrefs.edit();
			edit2.putBoolean("callRecord", owner.callRecordOn);
			edit2.commit();
			owner.recordButton.setImageDrawable(owner.themeManager.getDrawable2("button_off", owner.resources));
		}
	}
}
