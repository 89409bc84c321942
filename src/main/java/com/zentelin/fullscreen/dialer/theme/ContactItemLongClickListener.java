/*
 * Passes a long press on a contacts list row to the row's inner R.id.test layout, but only when
 * the list has items and the row's name text is non-empty. Any exception, such as a row without
 * those views, is swallowed, and the event is always reported as handled.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ContactsFragment fragment;

    ContactItemLongClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            if (fragment.getListView().getCount() != 0) {
                TextView nametext = (TextView) view.findViewById(R.id.name);
                String nam = nametext.getText().toString();

                if (!nam.equals("")) {
                    LinearLayout layout = (LinearLayout) view
                            .findViewById(R.id.test);
                    layout.performLongClick();
                }
            }
        } catch (Exception e) {
        }

        return true;
    }

}
