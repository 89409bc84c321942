/*
 * Shows the next contact search result each time it is clicked, and turns the keypad into
 * speed-dial shortcuts for that match. It reads and moves the dialpad's shared contactIndex and
 * lastContactIndex, so each click moves one entry forward and wraps at the end. It also fills in
 * the name and number, loads the match's photo onto the call button and hides the intro hints.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.contact.SearchContact;

class ContactCycleClickListener implements View.OnClickListener {

    final DialpadFragment dialpad;

    ContactCycleClickListener(DialpadFragment dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public void onClick(View view) {
        this.dialpad.dismissIntros();
        // Does nothing when there are no results, or when contactIndex points past a list that
        // shrank after a new search.
        if (dialpad.contactSource.getSearchResults().size() > 0 && dialpad.contactSource.getSearchResults().size() > dialpad.contactIndex) {
            // When lastContactIndex is -1, the index is advanced once more, wrapping to the first,
            // before the entry is read.
            if (dialpad.lastContactIndex == -1) {
                dialpad.contactIndex = (dialpad.contactIndex + 1) % dialpad.contactSource.getSearchResults().size();
            }
            dialpad.selectedEntry = (SearchContact) dialpad.contactSource.getSearchResults().get(dialpad.contactIndex);
            dialpad.nameText.setText(dialpad.selectedEntry.getName());
            dialpad.numberText.setText(dialpad.selectedEntry.getNumber());
            dialpad.loadSpeedDials();
            dialpad.loadContactPhoto(dialpad.selectedEntry.getNumber());
            // Records the entry now shown before contactIndex moves on to the next one.
            dialpad.lastContactIndex = dialpad.contactIndex;
            dialpad.contactIndex++;
            // Wraps at the end. With 3 results, showing index 2 makes contactIndex 3, and it is
            // reset to 0.
            if (dialpad.contactSource.getSearchResults().size() == dialpad.contactIndex) {
                dialpad.contactIndex = 0;
            }
        }
    }
}
