/*
 * Routes the keyboard's editor action in the rename field to the dialog's OK button, so both go
 * through one handler.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener {

    final GroupListAdapter adapter;
    final Button doneButton;

    EditorDoneListener(GroupListAdapter groupListAdapter, Button button) {
        adapter = groupListAdapter;
        doneButton = button;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        doneButton.performClick();
        // Returning true marks every editor action as consumed, whatever its id.
        return true;
    }
}
