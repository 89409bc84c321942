package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Long press on a row's number: a new app-shortcut popup for the row's number; its icons are kept
 * on the adapter, which clears them after use.
 */
class RecentCallLongClickListener implements View.OnLongClickListener {
    final RecentCallsAdapter adapter;
    final Cursor cursor;
    final CallLogViewHolder holder;

    RecentCallLongClickListener(RecentCallsAdapter adapter, Cursor cursor, CallLogViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        cursor.moveToPosition((Integer) holder.itemLayout.getTag());
        String number = cursor.getString(cursor.getColumnIndex("number"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        if (name == null) {
            name = "Unknown";
        }
        View v = adapter.inflater.inflate(R.layout.recent_popup_apps_second, null);
        adapter.popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        ShortcutPopup popup = new ShortcutPopup(adapter.popupWindow, v, name, number, adapter.resourceHelper,
                adapter.resources, adapter.settings, new RecentShortcutClickListener(adapter, number));
        adapter.icon1 = popup.icons[0];
        adapter.icon2 = popup.icons[1];
        adapter.icon3 = popup.icons[2];
        adapter.icon4 = popup.icons[3];
        adapter.icon5 = popup.icons[4];
        adapter.icon6 = popup.icons[5];
        adapter.photo = popup.photo;
        for (ImageView icon : popup.icons) {
            adapter.setAppIcon(icon.getTag().toString(), icon);
        }
        try {
            popup.photo.setImageBitmap(new CircleBitmapTransformer().transform(
                    adapter.loadContactPhoto(Long.parseLong(adapter.findContactId(number)))));
        } catch (Exception e) {
            // no photo: the letter stays
        }
        adapter.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        return true;
    }
}
