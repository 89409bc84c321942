/*
 * Builds and shows the long-press action popup for a call-log row. It reads the row's number and
 * name from the fragment's recentCursor and fills the popup widgets with them and with a contact
 * photo or a letter avatar. It then themes the options strip and wires seven shortcut icons and
 * the strip itself to small listener classes that point back to this object. State is shared
 * through fields on RecentCallsFragment. The icon fields assigned here are read again by those
 * listeners at click time, so a click relies on this method having run for the current popup.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

/**
 * Inner class for long click listener
 */
class CallLogLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * View searched for every popup widget below, so it must contain the nametext, numbertext,
     * calllogcontactimg, app1 to app6, calltolog and calllogoption views.
     */
    final View v;
    /**
     * Source of the cursor, column indexes, popup, theme helper and settings; the shortcut
     * listeners reach the fragment through this field.
     */
    final RecentCallsFragment fragment;

    CallLogLongClickListener(final RecentCallsFragment fragment, final View v) {
        this.fragment = fragment;
        this.v = v;
    }

    /**
     * Fills the shared popup with the pressed row's name, number, photo and seven shortcut icons,
     * then shows it centred in the pressed row's window. Returning true consumes the long press.
     */
    @Override
    public boolean onItemLongClick(final AdapterView parent, final View view, final int position,
                                   final long id) {
        // The list position is used directly as the cursor row, so the list and recentCursor must
        // hold rows in the same order; DeleteFlaggedNumberClickListener reassigns recentCursor
        // after swapping cursors.
        Cursor cursor = fragment.recentCursor;
        cursor.moveToPosition(position);
        String number = cursor.getString(fragment.numbersColumnIndex);
        String name = cursor.getString(fragment.nameColumnIndex);

        // The "Unknown" placeholder is shown in the popup and also feeds the letter avatar below,
        // where it yields "U".
        if (name == null) {
            name = "Unknown";
        }

        fragment.popup.setTouchable(true);
        fragment.popup.setFocusable(true);
        fragment.popup.setOutsideTouchable(true);
        // A non-null background is set so that touches outside the popup can dismiss it.
        fragment.popup.setBackgroundDrawable(new BitmapDrawable());
        fragment.popup.setAnimationStyle(R.style.PopupWindow_fade_in_out);

        ImageView contactPhoto = v.findViewById(R.id.calllogcontactimg);

        TextView eventItemText = v.findViewById(R.id.nametext);

        eventItemText.setText(name);

        eventItemText.setTextColor(fragment.themeHelper.getColor2("name_number_popup_color",
                fragment.resources));

        TextView numberItemText = v.findViewById(R.id.numbertext);

        numberItemText.setText(number);

        numberItemText.setTextColor(fragment.themeHelper.getColor2("name_number_popup_color",
                fragment.resources));

        // The icons are stored on the fragment rather than locally because each shortcut listener
        // reads its icon's tag from these fields when clicked.
        fragment.firstIcon = v.findViewById(R.id.app1);
        fragment.secondIcon = v.findViewById(R.id.app2);
        fragment.thirdIcon = v.findViewById(R.id.app3);
        fragment.fourthIcon = v.findViewById(R.id.app4);
        fragment.fifthIcon = v.findViewById(R.id.app5);
        fragment.sixthIcon = v.findViewById(R.id.app6);
        fragment.seventhIcon = v.findViewById(R.id.calltolog);
        fragment.contentLayout = v.findViewById(R.id.calllogoption);

        fragment.seventhIcon.setImageDrawable(fragment.themeHelper.getDrawable2("d_call",
                fragment.resources));

        // The three-way result picks the source: true loads the key as a drawable, false loads it
        // as a color, and null resets both fields.
        Boolean resourceExist = fragment.themeHelper.hasResource("app_shortcut_background",
                fragment.resources);

        if (resourceExist != null) {
            if (resourceExist) {
                fragment.popupBackground = fragment.themeHelper.getDrawable2("app_shortcut_background",
                        fragment.resources);
            } else {
                fragment.popupBackgroundColor = fragment.themeHelper.getColor2("app_shortcut_background",
                        fragment.resources);
            }
        } else {
            // -999 marks "no themed color" for the check below.
            fragment.popupBackgroundColor = -999;
            fragment.popupBackground = null;
        }

        // Priority is the themed drawable, then the themed color, then the app's own
        // app_shortcut_background color.
        if (fragment.popupBackground != null) {
            fragment.contentLayout.setBackground(fragment.popupBackground);
        } else if (fragment.popupBackgroundColor != -999) {
            fragment.contentLayout.setBackgroundColor(fragment.popupBackgroundColor);
        } else {
            fragment.contentLayout.setBackgroundColor(
                    fragment.getResources().getColor(R.color.app_shortcut_background));
        }

        // With no app_pos preference stored (the default string "null"), the six slots get fixed
        // icons and fixed tags. Otherwise slot i takes its tag and icon from preference
        // app_pos(i-1); for example, the third icon reads app_pos2.
        if (fragment.settings.getString("app_pos", "null").equals("null")) {
            fragment.firstIcon.setImageDrawable(fragment.themeHelper.getDrawable2("whatsapp_speeddial",
                    fragment.resources));
            fragment.secondIcon.setImageDrawable(fragment.themeHelper.getDrawable2("hike_speeddial",
                    fragment.resources));
            fragment.thirdIcon.setImageDrawable(fragment.themeHelper.getDrawable2("viber_icon_png",
                    fragment.resources));
            fragment.fourthIcon.setImageDrawable(fragment.themeHelper.getDrawable2("skype_icon_png",
                    fragment.resources));
            fragment.fifthIcon.setImageDrawable(fragment.themeHelper.getDrawable2("whatsapp_call_icon",
                    fragment.resources));
            fragment.sixthIcon.setImageDrawable(fragment.themeHelper.getDrawable2("msg_speeddial",
                    fragment.resources));

            fragment.firstIcon.setTag("Whatsapp");
            fragment.secondIcon.setTag("Hike");
            fragment.thirdIcon.setTag("Viber");
            fragment.fourthIcon.setTag("Skype");
            fragment.fifthIcon.setTag("Whatsapp Call");
            fragment.sixthIcon.setTag("SMS");
        } else {
            // The tag set here is the value the matching shortcut listener passes to openApp; a
            // missing key yields the literal string "null".
            fragment.firstIcon.setTag(fragment.settings.getString("app_pos0", "null"));
            fragment.setAppIcon(fragment.settings.getString("app_pos0", "null"),
                    fragment.firstIcon);
            fragment.secondIcon.setTag(fragment.settings.getString("app_pos1", "null"));
            fragment.setAppIcon(fragment.settings.getString("app_pos1", "null"),
                    fragment.secondIcon);
            fragment.thirdIcon.setTag(fragment.settings.getString("app_pos2", "null"));
            fragment.setAppIcon(fragment.settings.getString("app_pos2", "null"),
                    fragment.thirdIcon);
            fragment.fourthIcon.setTag(fragment.settings.getString("app_pos3", "null"));
            fragment.setAppIcon(fragment.settings.getString("app_pos3", "null"),
                    fragment.fourthIcon);
            fragment.fifthIcon.setTag(fragment.settings.getString("app_pos4", "null"));
            fragment.setAppIcon(fragment.settings.getString("app_pos4", "null"),
                    fragment.fifthIcon);
            fragment.sixthIcon.setTag(fragment.settings.getString("app_pos5", "null"));
            fragment.setAppIcon(fragment.settings.getString("app_pos5", "null"),
                    fragment.sixthIcon);
        }

        // Any exception from the contact lookup, parseLong (for example a null id for a number
        // with no contact), the photo load or the transform falls into the letter-avatar branch.
        try {

            String contactId = fragment.getContactId(number);

            Bitmap bitmap = fragment.loadContactPhoto(Long.parseLong(contactId));
            contactPhoto.setImageBitmap(new CircleBitmapTransformer().transform(bitmap));

        } catch (Exception cc) {
            // No contact photo available: show the first letter of the name instead
            String firstL;

            // substring(0, 1) needs a non-empty name. For example, "Unknown" gives "U", and an
            // empty name gives "X".
            if (name != null && !name.isEmpty()) {
                firstL = name.substring(0, 1);
            } else {
                firstL = "X";
            }

            TextDrawable drawable = TextDrawable.builder().beginConfig().
                    textColor(fragment.themeHelper.getColor2("text_drawable_text",
                            fragment.resources)).toUpperCase().endConfig().
                    buildRound(firstL, fragment.themeHelper.getColor2("text_drawable_background",
                            fragment.resources));

            contactPhoto.setImageDrawable(drawable);
        }

        // Centred with zero offsets; the pressed row view only supplies the window the popup
        // attaches to.
        fragment.popup.showAtLocation(view, Gravity.CENTER, 0, 0);

        // Each listener captures this row's number. Because the same icon views are found again on
        // every long press, these calls replace the listeners from the previous popup.
        fragment.firstIcon.setOnClickListener(new FirstAppShortcutClickListener(this, number));

        fragment.secondIcon.setOnClickListener(new SecondAppShortcutClickListener(this, number));

        fragment.thirdIcon.setOnClickListener(new ThirdAppShortcutClickListener(this, number));

        fragment.fourthIcon.setOnClickListener(new FourthAppShortcutClickListener(this, number));

        fragment.fifthIcon.setOnClickListener(new FifthAppShortcutClickListener(this, number));

        fragment.sixthIcon.setOnClickListener(new SixthAppShortcutClickListener(this, number));

        fragment.seventhIcon.setOnClickListener(new CallShortcutClickListener(this, number));

        // A tap on the options layout itself, outside the icons, only closes the popup.
        fragment.contentLayout.setOnClickListener(new PopupDismissClickListener(this));

        return true;
    }
}
