/*
 * Passes groupsField's text, turned into a String by concatenation, to the owner's addField, then
 * greys out and disables groupsField.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class NewContactAddGroupListener implements View.OnClickListener {
	final AddFieldClickListener owner;
	NewContactAddGroupListener(final AddFieldClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		owner.addField("" + owner.activity.groupsField.getText());
		owner.activity.groupsField.setTextColor(owner.activity.getResources().getColor(R.color.LightGrey));
		owner.activity.groupsField.setEnabled(false);
	}
}
