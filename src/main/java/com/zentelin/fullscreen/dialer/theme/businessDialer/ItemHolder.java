/*
 * Holds the container, label and icon views of one ItemAdapter row, along with the adapter that
 * owns it.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemHolder {

    final ItemAdapter owner;
    LinearLayout container;
    TextView label;
    ImageView icon;

    ItemHolder(ItemAdapter owner) {
       this.owner = owner;
    }
}
