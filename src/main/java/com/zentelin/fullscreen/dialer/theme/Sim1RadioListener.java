/*
 * Selects SIM 1 among the three exclusive SIM choices on the dual-SIM setup screen, saves the
 * choice and updates the radio images.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class Sim1RadioListener implements View.OnClickListener {
    final DualSimSetupActivity activity;

    Sim1RadioListener(DualSimSetupActivity dualSimSetupActivity) {
        this.activity = dualSimSetupActivity;
    }

    public void onClick(View v) {
        // A press on the option that is already selected does nothing.
        if (!this.activity.sim1) {
            this.activity.sim1 = true;
            this.activity.alwaysAsk = false;
            this.activity.sim2 = false;
            // offonsim1 is set and the other two keys are cleared in one commit.
            // CallButtonListener uses offonsim1 to pick slot 0 when always-ask is off.
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putBoolean("offonsim1", this.activity.sim1);
            editor.putBoolean("offonalwaysask", false);
            editor.putBoolean("offonsim2", false);
            editor.commit();
            this.activity.sim1Image.setImageDrawable(this.activity.themeHelper.getDrawable2("radiobtnon", this.activity.resources));
            this.activity.alwaysAskImage.setImageDrawable(this.activity.themeHelper.getDrawable2("radiobtnoff", this.activity.resources));
            this.activity.sim2Image.setImageDrawable(this.activity.themeHelper.getDrawable2("radiobtnoff", this.activity.resources));
        }
    }
}
