package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.TextView;

/**
 * Hands the current text to the outer listener, then greys out and disables
 * the text view (notes, website or job title field of the popup).
 */
class CopyAndDisableClickListener implements View.OnClickListener {

    final AddFieldClickListener activity;
    final TextView fieldText;

    CopyAndDisableClickListener(AddFieldClickListener addFieldClickListener, TextView fieldText) {

        this.activity = addFieldClickListener;
        this.fieldText = fieldText;
    }

    @Override
    public void onClick(View view) {

        activity.addField("" + fieldText.getText());
        fieldText.setTextColor(activity.owner.getResources().getColor(R.color.LightGrey));
        fieldText.setEnabled(false);
    }
}
