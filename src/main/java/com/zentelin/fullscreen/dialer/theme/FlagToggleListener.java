/*
 * Toggles the detail screen's number in the flag_numbers table of activity.flagDatabase. When no
 * row matches, it inserts one with the name "Unknown" and relabels flagView "Remove Flag". When
 * any row matches, it deletes every row for that number and relabels flagView "Set Flag".
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

class FlagToggleListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    FlagToggleListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Query for the flag
        Cursor query = activity.flagDatabase.rawQuery(
                "SELECT * FROM flag_numbers where numbers = ? ;",
                new String[]{String.valueOf(activity.numberExtra)});

        // Duplicate rows for the number fall into the else branch and are all removed together by
        // the delete's where clause.
        if (query.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("numbers", activity.numberExtra);
            values.put("name", "Unknown");
            activity.flagDatabase.insert("flag_numbers", null, values);
            activity.flagView.setText("Remove Flag");
        } else {
            activity.flagView.setText("Set Flag");
            activity.flagDatabase.delete("flag_numbers",
                    "numbers=?", new String[]{String.valueOf(activity.numberExtra)});
        }
    }
}
