/*
 * Caches the icon, name and container views of one group row; the adapter stores it as the row's
 * tag and reads it back in bindView.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder {
    ImageView icon;
    LinearLayout container;
    TextView nameView;

    final GroupListAdapter adapter;

    GroupViewHolder(GroupListAdapter groupListAdapter) {
        adapter = groupListAdapter;
    }
}
