/*
 * Toggles the dual-SIM service flag, saves it under offondualsimservice and swaps the toggle image
 * between on and off. CallButtonListener reads that key to decide whether a SIM choice applies.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class DualSimServiceToggleListener implements View.OnClickListener {
    final DualSimSetupActivity activity;

    DualSimServiceToggleListener(DualSimSetupActivity dualSimSetupActivity) {
        this.activity = dualSimSetupActivity;
    }

    public void onClick(View v) {
        SharedPreferences.Editor editor;
        // Each branch flips the in-memory flag, commits it and sets the image for the new state.
        // The early return keeps the off branch from falling into the on branch.
        if (this.activity.dualSimEnabled) {
            this.activity.dualSimEnabled = false;
            editor = this.activity.prefs.edit();
            editor.putBoolean("offondualsimservice", this.activity.dualSimEnabled);
            editor.commit();
            this.activity.toggleImage.setImageDrawable(this.activity.themeHelper.getDrawable2("button_off", this.activity.resources));
            return;
        }
        this.activity.dualSimEnabled = true;
        editor = this.activity.prefs.edit();
        editor.putBoolean("offondualsimservice", this.activity.dualSimEnabled);
        editor.commit();
        this.activity.toggleImage.setImageDrawable(this.activity.themeHelper.getDrawable2("button_on", this.activity.resources));
    }
}
