/*
 * Holds one flagged-number row's views so they are looked up once per inflated row. The row's
 * click listeners read infoImage's tag as the cursor position, so it must be set on every bind.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FlaggedNumberViewHolder {
    TextView nameView;
    View callLogView;
    TextView numberView;
    TextView dateView;
    ImageView callTypeIcon;
    LinearLayout aboutLayout;
    LinearLayout deleteLayout;
    LinearLayout deleteImageLayout;
    LinearLayout aboutContainer;
    ImageView infoImage;
    final RecentCallsFragment recentCallsFragment;

    FlaggedNumberViewHolder(RecentCallsFragment recentCallsFragment) {
        this.recentCallsFragment = recentCallsFragment;
    }

    LinearLayout logLayout;
}
