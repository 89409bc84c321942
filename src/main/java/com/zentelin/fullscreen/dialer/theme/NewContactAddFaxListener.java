/*
 * Passes faxField's text, turned into a String by concatenation, to the owner's addField, then
 * greys out and disables faxField.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class NewContactAddFaxListener implements View.OnClickListener {
	final AddFieldClickListener owner;
	NewContactAddFaxListener(final AddFieldClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		owner.addField("" + owner.activity.faxField.getText());
		owner.activity.faxField.setTextColor(owner.activity.getResources().getColor(R.color.LightGrey));
		owner.activity.faxField.setEnabled(false);
	}
}
