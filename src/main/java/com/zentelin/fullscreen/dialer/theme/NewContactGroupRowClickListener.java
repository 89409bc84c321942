/*
 * Forwards a click on a group row to the owner's activity's showGroupDialog, passing the TextView
 * captured at construction rather than the clicked view.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.TextView;

class NewContactGroupRowClickListener implements View.OnClickListener {
	final AddFieldClickListener owner;
	final TextView textView;
	NewContactGroupRowClickListener(final AddFieldClickListener owner, final TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}
	
	@Override
	public void onClick(final View view) {
		owner.activity.showGroupDialog(textView);
	}
}
