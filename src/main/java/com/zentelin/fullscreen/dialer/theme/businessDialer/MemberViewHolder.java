/*
 * Caches the views of one member row, filled in by MemberCursorAdapter.newView and read back from
 * the view tag in bindView, together with the owning adapter.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MemberViewHolder {
        final MemberCursorAdapter adapter;
        TextView name, number;
        ImageView photo;
        LinearLayout deleteButton,checkBoxContainer;
        CheckBox checkBox;

        MemberViewHolder(MemberCursorAdapter adapter) {
            this.adapter = adapter;
        }
    }
