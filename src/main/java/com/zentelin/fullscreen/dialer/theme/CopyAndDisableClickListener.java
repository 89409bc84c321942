package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Hands the current text to the outer listener, then greys out and disables
 * the text view.
 */
class CopyAndDisableClickListener implements View.OnClickListener {

    final AddFieldClickListener activity;

    CopyAndDisableClickListener(AddFieldClickListener addFieldClickListener) {

        this.activity = addFieldClickListener;
    }

    @Override
    public void onClick(View view) {

        activity.addField("" + activity.owner.notesField.getText());
        activity.owner.notesField.setTextColor(activity.owner.getResources().getColor(R.color.LightGrey));
        activity.owner.notesField.setEnabled(false);
    }
}
