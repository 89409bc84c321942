/*
 * Turns a click into a call to the fragment's addShortcut with the contact's name taken from the
 * collapsing toolbar.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Creates a home-screen shortcut named by the trimmed title.
 */
class ContactDetailShortcutListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ContactDetailShortcutListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getTitle() must not be null here, or toString() throws before addShortcut is reached.
        fragment.addShortcut("" + fragment.collapsingToolbar.getTitle().toString().trim());
    }
}
