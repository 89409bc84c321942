package com.zentelin.fullscreen.dialer.theme;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Sets the main number's type label to the theme's "mobile_text", "home_text" or "work_text",
 * the texts SaveContactClickListener compares it with.
 */
class AddContactMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final AddContactPopupListener parent;

    AddContactMenuItemListener(AddContactPopupListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String type = item.getItemId() == R.id.number_type_home ? "home_text" : item.getItemId() == R.id.number_type_work ? "work_text" : "mobile_text";
        parent.activity.takeNumberText.setText(parent.activity.themePreferences.getString2(type, parent.activity.appResources));
        return true;
    }
}
