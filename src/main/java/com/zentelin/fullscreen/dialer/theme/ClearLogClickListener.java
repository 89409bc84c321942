package com.zentelin.fullscreen.dialer.theme;

import android.provider.CallLog;
import android.view.View;

/**
 * Clear of the host bar: deletes the whole call log and reloads the list.
 */
class ClearLogClickListener implements View.OnClickListener {
    final CallLogFragment fragment;

    ClearLogClickListener(CallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
        fragment.getLoaderManager().restartLoader(0, null, fragment);
    }
}
