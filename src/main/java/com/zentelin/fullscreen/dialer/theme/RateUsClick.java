package com.zentelin.fullscreen.dialer.theme;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateUsClick implements View.OnClickListener {
	final SettingsFragment owner;
	RateUsClick(final SettingsFragment owner) {
		this.owner = owner;
	}

	/**
	 * Opens this app's store page as RateAppDialog.openStore does: the market: URI in the store
	 * app, or the store web page when no activity handles it.
	 */
	@Override
	public void onClick(final View view) {
		String appPackageName = owner.getActivity().getPackageName();
		try {
			owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}
}
