package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for AddFieldClickListener
 */

class NewContactAddRingtoneListener implements View.OnClickListener {
    final AddFieldClickListener owner;
    NewContactAddRingtoneListener(AddFieldClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // Passes the ringtone field's text to the owner
        owner.addField(owner.activity.setRingtoneField.getText() + "");

        // Greys out and disables the ringtone field
        owner.activity.setRingtoneField.setTextColor(owner.activity.getResources().getColor(R.color.LightGrey));
        // Disabling right after addField means a second tap cannot add the same field again.
        owner.activity.setRingtoneField.setEnabled(false);
    }
}
