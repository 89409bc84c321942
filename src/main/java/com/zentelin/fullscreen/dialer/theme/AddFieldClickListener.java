package com.zentelin.fullscreen.dialer.theme;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "add more fields" button: shows the popup of extra fields (notes, website, job title, fax,
 * ringtone, group). A picked field becomes a row plus a separator in addedFieldsLayout.
 */
class AddFieldClickListener implements View.OnClickListener {
    final AddNewContactActivity activity;
    /**
     * The same activity, as the context that owns the popup's field views.
     */
    final AddNewContactActivity owner;

    AddFieldClickListener(AddNewContactActivity activity, View popupView) {
        this.activity = activity;
        this.owner = activity;
        activity.notesField.setOnClickListener(new CopyAndDisableClickListener(this, activity.notesField));
        activity.websiteField.setOnClickListener(new CopyAndDisableClickListener(this, activity.websiteField));
        activity.jobTitleField.setOnClickListener(new CopyAndDisableClickListener(this, activity.jobTitleField));
        activity.faxField.setOnClickListener(new NewContactAddFaxListener(this));
        activity.setRingtoneField.setOnClickListener(new NewContactAddRingtoneListener(this));
        activity.groupsField.setOnClickListener(new NewContactAddGroupListener(this));
        // The popup fills the screen; a tap outside the field list closes it.
        popupView.setOnClickListener(new NewContactFieldPopupDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    void dismissPopup() {
        activity.popupWindow.dismiss();
    }

    /**
     * Adds the row for the field with this label. The value views carry the tags
     * SaveContactClickListener and onActivityResult look for. Each row counts two views in
     * addFieldIndex, as ChipRemoveListener does when it removes one.
     */
    void addField(String label) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView valueView;
        if (label.equals("" + activity.groupsField.getText())) {
            valueView = new TextView(activity);
            valueView.setTag("contact_group");
            valueView.setOnClickListener(new NewContactGroupRowClickListener(this, valueView));
        } else if (label.equals("" + activity.setRingtoneField.getText())) {
            valueView = new TextView(activity);
            valueView.setTag("ringtone");
            valueView.setOnClickListener(new RingtonePickListener(activity));
        } else {
            valueView = new EditText(activity);
            if (label.equals("" + activity.notesField.getText())) {
                valueView.setTag("Notes");
            } else if (label.equals("" + activity.websiteField.getText())) {
                valueView.setTag("Website");
            } else if (label.equals("" + activity.jobTitleField.getText())) {
                valueView.setTag("Job Title");
            } else {
                valueView.setTag("Fax");
            }
        }
        valueView.setHint(label);
        View separator = new View(activity);
        activity.addRemovableRow(activity.addedFieldsLayout, row, valueView, separator, new ChipRemoveListener(this, row, separator, label));
        activity.addFieldIndex += 2;
        // With all six fields added there is nothing left to offer.
        if (activity.addFieldIndex >= 11) {
            activity.addFieldButtonLayout.setVisibility(View.GONE);
        }
        dismissPopup();
    }
}
