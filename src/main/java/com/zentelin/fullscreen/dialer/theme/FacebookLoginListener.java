/*
 * Opens the FacebookLoginClass activity from the settings fragment when clicked, but only if the
 * fragment's isNetworkConnected check passes, sliding it in with the myslideleft and hold
 * animations.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FacebookLoginListener implements View.OnClickListener {
	final SettingsFragment owner;
	FacebookLoginListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Requires a network connection; otherwise a short toast is shown.
		if (owner.isNetworkConnected()) {
			final Intent intent = new Intent(owner.getActivity().getApplicationContext(), FacebookLoginClass.class);
			owner.startActivity(intent);
			// The transition override follows startActivity so it applies to this launch.
			owner.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		}
		else {
			Toast.makeText(owner.getActivity().getApplicationContext(), "Oops! Please check internet connection.", Toast.LENGTH_SHORT).show();
		}
	}
}
