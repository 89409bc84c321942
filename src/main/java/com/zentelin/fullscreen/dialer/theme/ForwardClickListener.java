/*
 * Forwards a click to the fragment's reminderText view, so this view runs the same handler as
 * tapping reminderText.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ForwardClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reminderText.performClick();
    }
}
