package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's child views. RecentCallsAdapter.newView fills it and stores it as the row's tag.
 */
class CallLogViewHolder {
    TextView name;
    TextView number;
    TextView time;
    ImageView callTypeIcon;
    ImageView infoImage;
    LinearLayout itemLayout;
    LinearLayout swipeLayout;
    LinearLayout optionLayout;
    LinearLayout shortcutLayout;
    LinearLayout bottomLayout;
    View divider;
}
