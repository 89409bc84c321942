package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Edit/Done of the host bar: flips delete mode and reloads the call log, whose new adapter gets
 * the flag. showCallOptions false (after Edit) shows each row's delete layout and the label
 * "done_text".
 */
class EditDoneClickListener implements View.OnClickListener {
    final CallLogFragment fragment;

    EditDoneClickListener(CallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCallOptions = !fragment.showCallOptions;
        fragment.editButton.setText(fragment.themeResources.getString2(
                fragment.showCallOptions ? "edit_text" : "done_text", fragment.resources));
        fragment.getLoaderManager().restartLoader(0, null, fragment);
    }
}
