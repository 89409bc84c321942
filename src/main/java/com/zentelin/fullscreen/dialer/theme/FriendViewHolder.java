/*
 * Caches one friend row's name, photo and row views, built only when no recycled view is
 * available.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendViewHolder {
    TextView nameView;
    ImageView photoView;
    LinearLayout   row;
    final FacebookFriendsAdapter adapter;

    FriendViewHolder(FacebookFriendsAdapter adapter) {
        this.adapter = adapter;
    }
}
