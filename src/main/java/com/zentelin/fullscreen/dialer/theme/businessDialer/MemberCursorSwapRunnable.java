package com.zentelin.fullscreen.dialer.theme.businessDialer;

class MemberCursorSwapRunnable implements Runnable {
    final MemberCheckListener parent;
    final int groupId;

    MemberCursorSwapRunnable(MemberCheckListener parent, int groupId) {
        super();
        this.parent = parent;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        // Re-queries with the activity's current filter; changeCursor closes the old query.
        parent.adapter.changeCursor(parent.adapter.queryMembers(groupId, parent.context));
    }
}
