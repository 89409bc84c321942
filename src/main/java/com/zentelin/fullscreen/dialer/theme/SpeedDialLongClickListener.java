/*
 * Clears a speed-dial slot on long press. The button's tag serves both as the key in
 * "speeddialpref" and as the button's index. A non-empty entry is blanked and its button
 * relabelled Empty.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * OnLongClickListener for SpeedDialActivity
 */

class SpeedDialLongClickListener implements View.OnLongClickListener {
    final SpeedDialActivity activity;
    SpeedDialLongClickListener(SpeedDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        // If the number is long clicked, the contact is removed from the speed dial
        activity.selectedTag = v.getTag() + "";
        activity.preferences = activity.getSharedPreferences("speeddialpref", Context.MODE_PRIVATE);
        if (!activity.preferences.getString(activity.selectedTag, "").equals("")) {
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString(activity.selectedTag, "");
            editor.commit();
            // The tag must parse as an index into speedDialButtons, e.g. tag "4" relabels
            // speedDialButtons[4].
            activity.speedDialButtons[Integer.parseInt(activity.selectedTag)].setText("Empty");
        }
        // Returning true consumes the long press so no click follows.
        return true;
    }
}
