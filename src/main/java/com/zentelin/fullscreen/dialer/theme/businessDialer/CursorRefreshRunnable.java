/*
 * Runs after a member delete. It re-queries the group with the activity's filter, swaps the result
 * in, and clears animatePending so rebinding rows does not replay the pull-in animation.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

class CursorRefreshRunnable implements Runnable {
	final MemberDeleteRunnable parent;

    CursorRefreshRunnable(MemberDeleteRunnable parent) {
        super();
        this.parent = parent;
    }

	@Override
	public void run() {
        parent.parent.adapter.swapCursor(parent.parent.adapter.queryMembers(parent.groupId, parent.parent.context));
        parent.parent.adapter.animatePending = false;
	}

}
