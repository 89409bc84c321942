/*
 * Long-pressing steps back through the contact search results. It fills the dial field and name
 * with the selected entry and loads its speed dials and photo.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.contact.SearchContact;

class PreviousContactLongClickListener implements View.OnLongClickListener {
    final DialpadFragment fragment;

    PreviousContactLongClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public boolean onLongClick(View v) {
        if (this.fragment.contactSource.getSearchResults().size() > 0) {
            // When contactIndex is not below the result count, it is only reset to 0, and nothing
            // is shown on this press.
            if (this.fragment.contactSource.getSearchResults().size() > this.fragment.contactIndex) {
                // Step back to the previous matching contact, wrapping around at the start
                if (this.fragment.lastContactIndex > 0) {
                    // A positive lastContactIndex takes priority once and is then cleared to -1;
                    // for example, lastContactIndex 2 selects entry 1.
                    this.fragment.contactIndex = this.fragment.lastContactIndex - 1;
                    this.fragment.lastContactIndex = -1;
                } else {
                    this.fragment.contactIndex--;
                    if (this.fragment.contactIndex < 0) {
                        // For example, with 3 results and contactIndex 0, the decrement gives -1,
                        // which wraps to entry 2.
                        this.fragment.contactIndex = this.fragment.contactSource.getSearchResults().size() - 1;
                    }
                }
                this.fragment.selectedEntry = (SearchContact) this.fragment.contactSource.getSearchResults().get(this.fragment.contactIndex);
                this.fragment.nameText.setText(this.fragment.selectedEntry.getName());
                this.fragment.numberText.setText(this.fragment.selectedEntry.getNumber());
                this.fragment.loadSpeedDials();
                this.fragment.loadContactPhoto(this.fragment.selectedEntry.getNumber());
            } else {
                this.fragment.contactIndex = 0;
            }
        }
        return true;
    }
}
