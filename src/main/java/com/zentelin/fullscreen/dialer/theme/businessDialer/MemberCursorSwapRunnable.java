package com.zentelin.fullscreen.dialer.theme.businessDialer;

class MemberCursorSwapRunnable implements Runnable {
    final MemberCheckListener parent;
    /**
     * Holds the group id, which queryMembers expects.
     */
    final int position;

    MemberCursorSwapRunnable(MemberCheckListener parent, int position) {
        super();
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        // Re-queries with the activity's current filter; changeCursor closes the old query.
        parent.adapter.changeCursor(parent.adapter.queryMembers(position, parent.context));
    }
}
