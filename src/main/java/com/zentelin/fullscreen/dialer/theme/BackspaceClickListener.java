/*
 * Removes the last character of the dialed number and updates the shown contact name from a
 * contact search on what remains.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.contact.SearchContact;

class BackspaceClickListener implements View.OnClickListener {
    final DialpadFragment fragment;

    BackspaceClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public void onClick(View v) {
        String nums = this.fragment.numberText.getText().toString();
        // These resets run even when the field is already empty; only the edit below depends on
        // there being text.
        this.fragment.contactIndex = 0;
        this.fragment.addButton.setImageDrawable(this.fragment.themeHelper.getDrawable2("d_add", this.fragment.resources));
        this.fragment.showKeypadButtons();
        if (nums.length() >= 1) {
            // For example, 5551 becomes 555 and is searched. A single digit leaves an empty
            // string, which clears the name and passes null to search.
            String shortenedNum = nums.substring(0, nums.length() - 1);
            this.fragment.numberText.setText(shortenedNum);
            this.fragment.playKeypadSound("9", this.fragment.keypadPlayer);
            if (shortenedNum.length() == 0) {
                this.fragment.nameText.setText("");
                this.fragment.contactSource.search(null);
            } else {
                this.fragment.contactSource.search(shortenedNum);
                // With no match, the name text is left as it was.
                if (this.fragment.contactSource.getSearchResults().size() > 0) {
                    this.fragment.nameText.setText(((SearchContact) this.fragment.contactSource.getSearchResults().get(0)).getName());
                }
            }
            this.fragment.resetCallButton();
        }
    }
}
