/*
 * Shows a popup menu anchored to the clicked view, filled from the popup_for_add_contact_field
 * menu resource. Item taps go to AddContactMenuItemListener, which receives this listener and can
 * reach the owning AddNewContactActivity through its activity field.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class AddContactPopupListener implements View.OnClickListener {

    final AddNewContactActivity activity;

    AddContactPopupListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(activity, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_for_add_contact_field, popup.getMenu());
        popup.setOnMenuItemClickListener(new AddContactMenuItemListener(this));
        popup.show();
    }
}
