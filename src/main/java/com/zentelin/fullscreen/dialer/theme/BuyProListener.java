/*
 * On click, opens the pro version's store page through an ACTION_VIEW intent when the fragment
 * reports a network connection; otherwise it shows a short toast.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class BuyProListener implements View.OnClickListener {
	final SettingsFragment owner;
	BuyProListener(final SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		if (owner.isNetworkConnected()) {
			// The store link is kept in the fragment's storeUrl field before being opened.
			owner.storeUrl = "https://play.google.com/store/apps/details?id=com.example.fullscreen.dialer.pro";
			// ACTION_VIEW lets the system choose whichever installed app handles the parsed link.
			final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(owner.storeUrl));
			owner.startActivity(intent);
		}
		else {
			Toast.makeText(owner.getActivity().getApplicationContext(), "Oops! Please check internet connection.", Toast.LENGTH_SHORT).show();
		}
	}
}
