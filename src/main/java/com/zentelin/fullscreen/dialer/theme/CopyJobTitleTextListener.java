package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class CopyJobTitleTextListener implements View.OnClickListener {
	final AddFieldClickListener owner;
	CopyJobTitleTextListener(final AddFieldClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view) {
		// Adds the job title field's current text, then greys the field out and disables it.
		owner.addField("" + owner.activity.jobTitleField.getText());
		owner.activity.jobTitleField.setTextColor(owner.activity.getResources().getColor(R.color.LightGrey));
		owner.activity.jobTitleField.setEnabled(false);
	}
}
