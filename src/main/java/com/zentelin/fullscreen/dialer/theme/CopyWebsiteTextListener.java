package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class CopyWebsiteTextListener implements View.OnClickListener {
	final AddFieldClickListener owner;
	CopyWebsiteTextListener(final AddFieldClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Adds the website field's current text, then greys the field out and disables it.
		owner.addField("" + owner.activity.websiteField.getText());
		owner.activity.websiteField.setTextColor(owner.activity.getResources().getColor(R.color.LightGrey));
		owner.activity.websiteField.setEnabled(false);
	}
}
