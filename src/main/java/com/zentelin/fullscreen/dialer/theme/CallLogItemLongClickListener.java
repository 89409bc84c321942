package com.zentelin.fullscreen.dialer.theme;

import android.graphics.drawable.BitmapDrawable;
import android.provider.CallLog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

/**
 * Long press on a call: fills the screen's app-shortcut popup (v) with the name, number, photo or
 * letter, six app icons in the saved order and a call icon.
 */
class CallLogItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ViewAllCallHistory history;
    final View v;

    CallLogItemLongClickListener(ViewAllCallHistory history, View v) {
        this.history = history;
        this.v = v;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        history.callLogCursor.moveToPosition(position);
        String number = history.callLogCursor.getString(history.callLogCursor.getColumnIndex(CallLog.Calls.NUMBER));
        String name = history.displayName;
        history.popupWindow.setOutsideTouchable(true);
        history.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        history.popupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);

        int textColor = history.theme.getColor2("name_number_popup_color", history.resources);
        TextView nameText = v.findViewById(R.id.nametext);
        nameText.setText(name);
        nameText.setTextColor(textColor);
        TextView numberText = v.findViewById(R.id.numbertext);
        numberText.setText(number);
        numberText.setTextColor(textColor);

        ImageView photo = v.findViewById(R.id.calllogcontactimg);
        history.iconImage1 = v.findViewById(R.id.app1);
        history.iconImage2 = v.findViewById(R.id.app2);
        history.iconImage3 = v.findViewById(R.id.app3);
        history.iconImage4 = v.findViewById(R.id.app4);
        history.iconImage5 = v.findViewById(R.id.app5);
        history.iconImage6 = v.findViewById(R.id.app6);
        history.iconImage7 = v.findViewById(R.id.calltolog);
        history.iconImage7.setImageDrawable(history.theme.getDrawable2("d_call", history.resources));
        history.detailLayout = v.findViewById(R.id.calllogoption);

        // Theme drawable, else theme colour, else the app's own colour.
        Boolean isDrawable = history.theme.hasResource("app_shortcut_background", history.resources);
        history.fallbackDrawable = null;
        if (isDrawable == null) {
            history.detailLayout.setBackgroundColor(history.getResources().getColor(R.color.app_shortcut_background));
        } else if (isDrawable) {
            history.fallbackDrawable = history.theme.getDrawable2("app_shortcut_background", history.resources);
            history.detailLayout.setBackground(history.fallbackDrawable);
        } else {
            history.pendingCount = history.theme.getColor2("app_shortcut_background", history.resources);
            history.detailLayout.setBackgroundColor(history.pendingCount);
        }

        ImageView[] icons = {history.iconImage1, history.iconImage2, history.iconImage3,
                history.iconImage4, history.iconImage5, history.iconImage6};
        String[] apps = {"Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call", "SMS"};
        boolean savedOrder = !history.preferences.getString("app_pos", "null").equals("null");
        for (int i = 0; i < icons.length; i++) {
            String app = savedOrder ? history.preferences.getString("app_pos" + i, "null") : apps[i];
            icons[i].setTag(app);
            history.setSpeedDialIcon(app, icons[i]);
            icons[i].setOnClickListener(new HistoryShortcutClickListener(history, number));
        }
        history.iconImage7.setOnClickListener(new HistoryShortcutClickListener(history, number));
        history.detailLayout.setOnClickListener(new HistoryShortcutClickListener(history, number));

        // The contact's photo, else the first letter of the name.
        try {
            photo.setImageBitmap(new CircleBitmapTransformer().transform(
                    history.loadContactPhoto(Long.parseLong(history.getContactId(number)))));
        } catch (Exception e) {
            photo.setImageDrawable(TextDrawable.builder().beginConfig()
                    .textColor(history.theme.getColor2("text_drawable_text", history.resources))
                    .toUpperCase().endConfig()
                    .buildRound(name.substring(0, 1), history.theme.getColor2("text_drawable_background", history.resources)));
        }
        history.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        return true;
    }
}
