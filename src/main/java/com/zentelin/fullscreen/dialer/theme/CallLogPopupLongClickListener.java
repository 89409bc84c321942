package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Long press on a call-log list item: fills the fragment's app-shortcut popup (v) for the row's
 * number and shows it; the popup's icons are kept on the fragment, which clears them after use.
 */
class CallLogPopupLongClickListener implements AdapterView.OnItemLongClickListener {
    final CallLogFragment fragment;
    final View v;

    CallLogPopupLongClickListener(CallLogFragment fragment, View v) {
        this.fragment = fragment;
        this.v = v;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = fragment.callLogAdapter.getCursor();
        // The banner row after the calls has no cursor row.
        if (!cursor.moveToPosition(position)) {
            return false;
        }
        String number = cursor.getString(cursor.getColumnIndex("number"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        if (name == null) {
            name = "Unknown";
        }
        ShortcutPopup popup = new ShortcutPopup(fragment.popupWindow, v, name, number, fragment.themeResources,
                fragment.resources, fragment.preferences, new CallLogShortcutClickListener(fragment, number));
        fragment.speedDialIcon1 = popup.icons[0];
        fragment.speedDialIcon2 = popup.icons[1];
        fragment.speedDialIcon3 = popup.icons[2];
        fragment.speedDialIcon4 = popup.icons[3];
        fragment.speedDialIcon5 = popup.icons[4];
        fragment.speedDialIcon6 = popup.icons[5];
        fragment.contactPhotoView = popup.photo;
        for (ImageView icon : popup.icons) {
            fragment.setAppIcon(icon.getTag().toString(), icon);
        }
        try {
            popup.photo.setImageBitmap(new CircleBitmapTransformer().transform(
                    fragment.loadContactPhoto(Long.parseLong(fragment.lookupContactId(number)))));
        } catch (Exception e) {
            // no photo: the letter stays
        }
        fragment.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        return true;
    }
}
