package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

/**
 * Long press on a row's number: the app-shortcut popup with the contact's photo or letter, six app
 * icons in the saved order and a call icon.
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
        adapter.popupWindow.setOutsideTouchable(true);
        adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        adapter.popupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);

        int textColor = adapter.resourceHelper.getColor2("name_number_popup_color", adapter.resources);
        TextView nameText = v.findViewById(R.id.nametext);
        nameText.setText(name);
        nameText.setTextColor(textColor);
        TextView numberText = v.findViewById(R.id.numbertext);
        numberText.setText(number);
        numberText.setTextColor(textColor);

        adapter.photo = v.findViewById(R.id.calllogcontactimg);
        adapter.icon1 = v.findViewById(R.id.app1);
        adapter.icon2 = v.findViewById(R.id.app2);
        adapter.icon3 = v.findViewById(R.id.app3);
        adapter.icon4 = v.findViewById(R.id.app4);
        adapter.icon5 = v.findViewById(R.id.app5);
        adapter.icon6 = v.findViewById(R.id.app6);
        ImageView callIcon = v.findViewById(R.id.calltolog);
        callIcon.setImageDrawable(adapter.resourceHelper.getDrawable2("d_call", adapter.resources));
        adapter.callLayout = v.findViewById(R.id.calllogoption);

        // Theme drawable, else theme colour, else the app's own colour.
        Boolean isDrawable = adapter.resourceHelper.hasResource("app_shortcut_background", adapter.resources);
        if (isDrawable == null) {
            adapter.callLayout.setBackgroundColor(adapter.activity.getResources().getColor(R.color.app_shortcut_background));
        } else if (isDrawable) {
            adapter.callLayout.setBackground(adapter.resourceHelper.getDrawable2("app_shortcut_background", adapter.resources));
        } else {
            adapter.callLayout.setBackgroundColor(adapter.resourceHelper.getColor2("app_shortcut_background", adapter.resources));
        }

        ImageView[] icons = {adapter.icon1, adapter.icon2, adapter.icon3, adapter.icon4, adapter.icon5, adapter.icon6};
        String[] apps = {"Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call", "SMS"};
        boolean savedOrder = !adapter.settings.getString("app_pos", "null").equals("null");
        for (int i = 0; i < icons.length; i++) {
            String app = savedOrder ? adapter.settings.getString("app_pos" + i, "null") : apps[i];
            icons[i].setTag(app);
            adapter.setAppIcon(app, icons[i]);
            icons[i].setOnClickListener(new RecentShortcutClickListener(adapter, number));
        }
        callIcon.setOnClickListener(new RecentShortcutClickListener(adapter, number));
        adapter.callLayout.setOnClickListener(new RecentShortcutClickListener(adapter, number));

        // The contact's photo, else the first letter of the name.
        try {
            adapter.photo.setImageBitmap(new CircleBitmapTransformer().transform(
                    adapter.loadContactPhoto(Long.parseLong(adapter.findContactId(number)))));
        } catch (Exception e) {
            adapter.photo.setImageDrawable(TextDrawable.builder().beginConfig()
                    .textColor(adapter.resourceHelper.getColor2("text_drawable_text", adapter.resources))
                    .toUpperCase().endConfig()
                    .buildRound(name.substring(0, 1), adapter.resourceHelper.getColor2("text_drawable_background", adapter.resources)));
        }
        adapter.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        return true;
    }
}
