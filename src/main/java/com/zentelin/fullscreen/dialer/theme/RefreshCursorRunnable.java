package com.zentelin.fullscreen.dialer.theme;

class RefreshCursorRunnable implements Runnable {

    final ConfirmDeleteRecordingListener listener;

    RefreshCursorRunnable(ConfirmDeleteRecordingListener confirmDeleteRecordingListener) {
        this.listener = confirmDeleteRecordingListener;
    }

    @Override
    public void run() {
        // Requeries with the same filter string the adapter was built with, and swaps the result
        // in so deleted rows disappear; the old cursor is closed.
        listener.parent.adapter.changeCursor(listener.parent.adapter.recording.database.queryRecordings(listener.parent.adapter.query));
    }
}
