/*
 * Searches contacts for the dial field's current text and, when something matches, shows the first
 * match's name and loads its photo.
 */
package com.zentelin.fullscreen.dialer.theme;

import com.zentelin.fullscreen.dialer.theme.contact.SearchContact;

class ContactLookupRunnable implements Runnable {
    final DialpadFragment fragment;

    ContactLookupRunnable(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public void run() {
        this.fragment.contactSource.search(this.fragment.numberText.getText().toString());
        // On no match, the name and photo from any earlier lookup stay on screen.
        if (this.fragment.contactSource.getSearchResults().size() > 0) {
            SearchContact contact = (SearchContact) this.fragment.contactSource.getSearchResults().get(0);
            this.fragment.nameText.setText(contact.getName());
            this.fragment.loadContactPhoto(contact.getNumber());
        }
    }
}
