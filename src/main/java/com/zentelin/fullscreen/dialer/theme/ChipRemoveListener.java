/*
 * Removes one added field from the add-contact form when its remove control is clicked, then
 * re-enables the predefined field option whose label equals the removed text, so that option can
 * be added again. Each added field occupies two views, a chip layout and a chip view, and both are
 * removed here. The shared addFieldIndex counter on the activity drops once for each view. The
 * add-field button is shown again while the counter is below 11.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.LinearLayout;

class ChipRemoveListener implements View.OnClickListener {
    final AddFieldClickListener owner;
    final LinearLayout chipLayout;
    final View chipView;
    final String text;

    ChipRemoveListener(AddFieldClickListener owner, LinearLayout chipLayout, View chipView, String s) {
        this.owner = owner;
        this.chipLayout = chipLayout;
        this.chipView = chipView;
        this.text = s;
    }

    @Override
    public void onClick(View v) {
        // The counter drops once per removed view, so each removal lowers it by two in total.
        owner.activity.addedFieldsLayout.removeView(chipLayout);
        owner.activity.addFieldIndex--;
        owner.activity.addedFieldsLayout.removeView(chipView);
        owner.activity.addFieldIndex--;
        // The removed text is checked against each option's label in order. Only the first match
        // is restored to the themed value color and re-enabled. If nothing matches, every option
        // stays as it was.
        if (text.equals(owner.activity.websiteField.getText())) {
            owner.activity.websiteField.setTextColor(owner.activity.themePreferences.getColor2("add_contact_values", owner.activity.appResources));
            owner.activity.websiteField.setEnabled(true);
        } else if (text.equals(owner.activity.notesField.getText())) {
            owner.activity.notesField.setTextColor(owner.activity.themePreferences.getColor2("add_contact_values", owner.activity.appResources));
            owner.activity.notesField.setEnabled(true);
        } else if (text.equals(owner.activity.jobTitleField.getText())) {
            owner.activity.jobTitleField.setTextColor(owner.activity.themePreferences.getColor2("add_contact_values", owner.activity.appResources));
            owner.activity.jobTitleField.setEnabled(true);
        } else if (text.equals(owner.activity.faxField.getText())) {
            owner.activity.faxField.setTextColor(owner.activity.themePreferences.getColor2("add_contact_values", owner.activity.appResources));
            owner.activity.faxField.setEnabled(true);
        } else if (text.equals(owner.activity.setRingtoneField.getText())) {
            // The ringtone option also clears its stored URI to an empty string before it is
            // re-enabled.
            owner.activity.ringtoneUri = "";
            owner.activity.setRingtoneField.setTextColor(owner.activity.themePreferences.getColor2("add_contact_values", owner.activity.appResources));
            owner.activity.setRingtoneField.setEnabled(true);
        } else if (text.equals(owner.activity.groupsField.getText())) {
            owner.activity.groupsField.setTextColor(owner.activity.themePreferences.getColor2("add_contact_values", owner.activity.appResources));
            owner.activity.groupsField.setEnabled(true);
        }

        // Example: a counter of 12 falls to 10 here, which is below 11, so the button reappears.
        // This listener only ever shows the button and never hides it.
        if (owner.activity.addFieldIndex < 11) {
            owner.activity.addFieldButtonLayout.setVisibility(View.VISIBLE);
        }
    }
}
