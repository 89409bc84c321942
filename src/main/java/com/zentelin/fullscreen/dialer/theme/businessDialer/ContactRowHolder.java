package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one contact row of the picker, for the adapter that created it.
 */
public class ContactRowHolder {

    public TextView titleView, subtitleView;
    public LinearLayout container;
    public CheckBox checkBox;
    final ContactCursorAdapter owner;

    public ContactRowHolder(ContactCursorAdapter contactCursorAdapter) {
        owner = contactCursorAdapter;
    }
}
