/*
 * Turns any editor action from a text field, such as the keyboard's search or done key, into a
 * click on the given button. It returns true to consume the action.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener {
	final MembersActivity activity;
    final Button button;

	SearchActionListener(MembersActivity activity, Button button) {
		super();
		this.activity = activity;
		this.button = button;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		button.performClick();
        return true;
	}
}
