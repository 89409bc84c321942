package com.zentelin.fullscreen.dialer.theme;

import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * "Add more numbers": asks for the number type, then adds a row with a number field tagged
 * "Mobile", "Work" or "Home" plus the row's index, the tags SaveContactClickListener reads.
 */
class AddNumberClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    final AddNewContactActivity activity;

    AddNumberClickListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(activity, v);
        popup.getMenuInflater().inflate(R.menu.popup_for_add_contact_field, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String type = item.getItemId() == R.id.number_type_home ? "Home" : item.getItemId() == R.id.number_type_work ? "Work" : "Mobile";
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView typeText = new TextView(activity);
        typeText.setText(item.getTitle());
        typeText.setTextColor(activity.themePreferences.getColor2("add_contact_field", activity.appResources));
        row.addView(typeText);

        EditText numberField = new EditText(activity);
        numberField.setInputType(InputType.TYPE_CLASS_PHONE);
        numberField.setTag(type + activity.counter);
        numberField.setHint(activity.themePreferences.getString2("contact_number_hint_text", activity.appResources));
        View separator = new View(activity);
        activity.addRemovableRow(activity.addNumberContainer, row, numberField, separator, new RemoveRowClickListener(this, row, separator));
        // SaveContactClickListener reads the tags up to counter; RemoveRowClickListener takes
        // one off numberRowViewCount per view it removes.
        activity.counter++;
        activity.numberRowViewCount += 2;
        return true;
    }
}
