package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for AddFieldClickListener
 */

class ResetButtonClickListener implements View.OnClickListener {
    final AddFieldClickListener owner;
    ResetButtonClickListener(AddFieldClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // Passes the reset button's text to the owner
        owner.applyReset(owner.activity.resetButton.getText() + "");

        // Greys out and disables the reset button
        owner.activity.resetButton.setTextColor(owner.activity.getResources().getColor(R.color.LightGrey));
        // Disabling right after applyReset means a second tap cannot apply the same reset again.
        owner.activity.resetButton.setEnabled(false);
    }
}
