/*
 * Selects the always-ask option among the three exclusive SIM choices on the dual-SIM setup
 * screen. It stores the choice in preferences and updates the three radio images to match.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class AlwaysAskRadioListener implements View.OnClickListener {
    final DualSimSetupActivity activity;

    AlwaysAskRadioListener(DualSimSetupActivity dualSimSetupActivity) {
        this.activity = dualSimSetupActivity;
    }

    public void onClick(View v) {
        // A press on an option that is already selected changes nothing, so no preference write or
        // image reload happens.
        if (!this.activity.alwaysAsk) {
            this.activity.alwaysAsk = true;
            this.activity.sim1 = false;
            this.activity.sim2 = false;
            // All three keys are written in one commit, which leaves only offonalwaysask true.
            // CallButtonListener reads these keys when it places a call.
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putBoolean("offonalwaysask", this.activity.alwaysAsk);
            editor.putBoolean("offonsim1", false);
            editor.putBoolean("offonsim2", false);
            editor.commit();
            this.activity.alwaysAskImage.setImageDrawable(this.activity.themeHelper.getDrawable2("radiobtnon", this.activity.resources));
            this.activity.sim1Image.setImageDrawable(this.activity.themeHelper.getDrawable2("radiobtnoff", this.activity.resources));
            this.activity.sim2Image.setImageDrawable(this.activity.themeHelper.getDrawable2("radiobtnoff", this.activity.resources));
        }
    }
}
