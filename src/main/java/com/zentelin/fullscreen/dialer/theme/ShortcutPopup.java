package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

/**
 * Fills the app-shortcut popup (v, layout recent_popup_apps_second) of the call-log screens for one
 * number: name and number, the call icon, the background (theme drawable, else theme colour, else
 * the app's colour), the six app icons tagged with their apps in the saved order (once "app_pos" is
 * set, app_pos0..5 of the settings; else the default order) and the name's first letter as the
 * photo. The owner draws each icon for its tag and puts the contact's photo over the letter. Taps
 * on the icons, the call icon and the background go to the given listener.
 */
class ShortcutPopup {
    static final String[] DEFAULT_APPS = {"Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call", "SMS"};
    final ImageView[] icons;
    final ImageView photo;

    ShortcutPopup(PopupWindow window, View v, String name, String number, ThemeResources theme,
                  Resources resources, SharedPreferences settings, View.OnClickListener listener) {
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupWindow_fade_in_out);

        int textColor = theme.getColor2("name_number_popup_color", resources);
        TextView nameText = v.findViewById(R.id.nametext);
        nameText.setText(name);
        nameText.setTextColor(textColor);
        TextView numberText = v.findViewById(R.id.numbertext);
        numberText.setText(number);
        numberText.setTextColor(textColor);

        ImageView callIcon = v.findViewById(R.id.calltolog);
        callIcon.setImageDrawable(theme.getDrawable2("d_call", resources));
        callIcon.setOnClickListener(listener);
        LinearLayout optionLayout = v.findViewById(R.id.calllogoption);
        Boolean isDrawable = theme.hasResource("app_shortcut_background", resources);
        if (isDrawable == null) {
            optionLayout.setBackgroundColor(v.getResources().getColor(R.color.app_shortcut_background));
        } else if (isDrawable) {
            optionLayout.setBackground(theme.getDrawable2("app_shortcut_background", resources));
        } else {
            optionLayout.setBackgroundColor(theme.getColor2("app_shortcut_background", resources));
        }
        optionLayout.setOnClickListener(listener);

        icons = new ImageView[]{v.findViewById(R.id.app1), v.findViewById(R.id.app2), v.findViewById(R.id.app3),
                v.findViewById(R.id.app4), v.findViewById(R.id.app5), v.findViewById(R.id.app6)};
        boolean savedOrder = !settings.getString("app_pos", "null").equals("null");
        for (int i = 0; i < icons.length; i++) {
            icons[i].setTag(savedOrder ? settings.getString("app_pos" + i, "null") : DEFAULT_APPS[i]);
            icons[i].setOnClickListener(listener);
        }

        photo = v.findViewById(R.id.calllogcontactimg);
        photo.setImageDrawable(TextDrawable.builder().beginConfig()
                .textColor(theme.getColor2("text_drawable_text", resources))
                .toUpperCase().endConfig()
                .buildRound(name.isEmpty() ? "X" : name.substring(0, 1), theme.getColor2("text_drawable_background", resources)));
    }
}
