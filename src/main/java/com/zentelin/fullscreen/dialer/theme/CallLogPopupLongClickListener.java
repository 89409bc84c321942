package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

/**
 * Long press on a call-log list item: fills the fragment's app-shortcut popup (v) with the row's
 * name, number, photo or letter, six app icons in the saved order and a call icon.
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
        fragment.popupWindow.setOutsideTouchable(true);
        fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        fragment.popupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);

        int textColor = fragment.themeResources.getColor2("name_number_popup_color", fragment.resources);
        TextView nameText = v.findViewById(R.id.nametext);
        nameText.setText(name);
        nameText.setTextColor(textColor);
        TextView numberText = v.findViewById(R.id.numbertext);
        numberText.setText(number);
        numberText.setTextColor(textColor);

        fragment.contactPhotoView = v.findViewById(R.id.calllogcontactimg);
        fragment.speedDialIcon1 = v.findViewById(R.id.app1);
        fragment.speedDialIcon2 = v.findViewById(R.id.app2);
        fragment.speedDialIcon3 = v.findViewById(R.id.app3);
        fragment.speedDialIcon4 = v.findViewById(R.id.app4);
        fragment.speedDialIcon5 = v.findViewById(R.id.app5);
        fragment.speedDialIcon6 = v.findViewById(R.id.app6);
        ImageView callIcon = v.findViewById(R.id.calltolog);
        callIcon.setImageDrawable(fragment.themeResources.getDrawable2("d_call", fragment.resources));
        fragment.optionsLayout = v.findViewById(R.id.calllogoption);

        // Theme drawable, else theme colour, else the app's own colour.
        Boolean isDrawable = fragment.themeResources.hasResource("app_shortcut_background", fragment.resources);
        fragment.defaultIcon = null;
        if (isDrawable == null) {
            fragment.optionsLayout.setBackgroundColor(fragment.getResources().getColor(R.color.app_shortcut_background));
        } else if (isDrawable) {
            fragment.defaultIcon = fragment.themeResources.getDrawable2("app_shortcut_background", fragment.resources);
            fragment.optionsLayout.setBackground(fragment.defaultIcon);
        } else {
            fragment.selectedPosition2 = fragment.themeResources.getColor2("app_shortcut_background", fragment.resources);
            fragment.optionsLayout.setBackgroundColor(fragment.selectedPosition2);
        }

        ImageView[] icons = {fragment.speedDialIcon1, fragment.speedDialIcon2, fragment.speedDialIcon3,
                fragment.speedDialIcon4, fragment.speedDialIcon5, fragment.speedDialIcon6};
        String[] apps = {"Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call", "SMS"};
        boolean savedOrder = !fragment.preferences.getString("app_pos", "null").equals("null");
        for (int i = 0; i < icons.length; i++) {
            String app = savedOrder ? fragment.preferences.getString("app_pos" + i, "null") : apps[i];
            icons[i].setTag(app);
            fragment.setAppIcon(app, icons[i]);
            icons[i].setOnClickListener(new CallLogShortcutClickListener(fragment, number));
        }
        callIcon.setOnClickListener(new CallLogShortcutClickListener(fragment, number));
        fragment.optionsLayout.setOnClickListener(new CallLogShortcutClickListener(fragment, number));

        // The contact's photo, else the first letter of the name.
        try {
            fragment.contactPhotoView.setImageBitmap(new CircleBitmapTransformer().transform(
                    fragment.loadContactPhoto(Long.parseLong(fragment.lookupContactId(number)))));
        } catch (Exception e) {
            fragment.contactPhotoView.setImageDrawable(TextDrawable.builder().beginConfig()
                    .textColor(fragment.themeResources.getColor2("text_drawable_text", fragment.resources))
                    .toUpperCase().endConfig()
                    .buildRound(name.substring(0, 1), fragment.themeResources.getColor2("text_drawable_background", fragment.resources)));
        }
        fragment.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        return true;
    }
}
