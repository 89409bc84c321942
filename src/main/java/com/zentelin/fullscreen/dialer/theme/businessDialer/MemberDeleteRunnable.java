package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.app.Activity;
import android.view.View;

class MemberDeleteRunnable implements Runnable{
	final MemberDeleteListener parent;
	final View view;
	/**
	 * Holds the group id passed by MemberDeleteListener, not a row position.
	 */
	final int position;
	final String number;

    MemberDeleteRunnable(MemberDeleteListener parent, View view, int position1, String number1) {
		super();
			this.parent = parent;
			this.view = view;
			position = position1;
			number = number1;
		}

	public void run() {
		view.setVisibility(View.INVISIBLE);
        parent.adapter.dbHelper.deleteMember(position, number);
        Activity activity = (Activity) parent.context;
        // The refresh runs on the UI thread; the listener's context must be an Activity.
        activity.runOnUiThread(new CursorRefreshRunnable(this));
		}
}
