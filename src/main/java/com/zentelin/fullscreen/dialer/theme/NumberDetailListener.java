package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Despite its name, creates a shortcut keyed by the trimmed title.
 */
class NumberDetailListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    NumberDetailListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addShortcut("" + fragment.collapsingToolbar.getTitle().toString().trim());
    }
}
