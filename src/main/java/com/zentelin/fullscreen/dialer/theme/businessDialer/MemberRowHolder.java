package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one member row for the adapter that created it.
 */
public class MemberRowHolder {

    public TextView titleView, subtitleView;
    public LinearLayout container;
    public CheckBox checkBox;
    final ContactCursorAdapter owner;

    public MemberRowHolder(ContactCursorAdapter contactCursorAdapter) {
        owner = contactCursorAdapter;
    }
}
