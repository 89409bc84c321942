/*
 * Opens the MoreApps activity from the settings fragment with the myslideleft and hold animations,
 * gated on the fragment's isNetworkConnected check.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class MoreAppsListener implements View.OnClickListener {
	final SettingsFragment owner;
	MoreAppsListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Opens only with a network connection; otherwise shows a toast.
		if (owner.isNetworkConnected()) {
			final Intent intent = new Intent(owner.getActivity().getApplicationContext(), MoreApps.class);
			owner.startActivity(intent);
			owner.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		}
		else {
			// The toast is built from the application context of the fragment's activity and shown
			// for the short duration.
			Toast.makeText(owner.getActivity().getApplicationContext(), "Oops! Please check internet connection.", Toast.LENGTH_SHORT).show();
		}
	}
}
