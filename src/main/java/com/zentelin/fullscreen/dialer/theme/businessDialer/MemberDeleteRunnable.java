/*
 * Finishes a delayed member delete. It hides the button, deletes the member by group id and
 * number, and refreshes the list through CursorRefreshRunnable.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.app.Activity;
import android.view.View;

class MemberDeleteRunnable implements Runnable{
	final MemberDeleteListener parent;
	final View view;
	final int groupId;
	final String number;

    MemberDeleteRunnable(MemberDeleteListener parent, View view, int groupId, String number) {
		super();
			this.parent = parent;
			this.view = view;
			this.groupId = groupId;
			this.number = number;
		}

	public void run() {
		view.setVisibility(View.INVISIBLE);
        parent.adapter.dbHelper.deleteMember(groupId, number);
        Activity activity = (Activity) parent.context;
        // View.postDelayed already runs this on the main thread, so runOnUiThread executes the
        // refresh immediately.
        activity.runOnUiThread(new CursorRefreshRunnable(this));
		}
}
