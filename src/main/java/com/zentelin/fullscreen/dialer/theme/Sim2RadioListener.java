package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class Sim2RadioListener implements View.OnClickListener {
    final DualSimSetupActivity activity;

    Sim2RadioListener(DualSimSetupActivity dualSimSetupActivity) {
        this.activity = dualSimSetupActivity;
    }

    /**
     * Acts as a radio button: selecting SIM 2 clears the other two choices, so at most one is
     * true. The diallers then use slot 1.
     */
    public void onClick(View v) {
        if (!this.activity.sim2) {
            this.activity.sim2 = true;
            this.activity.sim1 = false;
            this.activity.alwaysAsk = false;
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putBoolean("offonsim2", this.activity.sim2);
            editor.putBoolean("offonsim1", false);
            editor.putBoolean("offonalwaysask", false);
            editor.commit();
            this.activity.sim2Image.setImageDrawable(this.activity.themeHelper.getDrawable2("radiobtnon", this.activity.resources));
            this.activity.sim1Image.setImageDrawable(this.activity.themeHelper.getDrawable2("radiobtnoff", this.activity.resources));
            this.activity.alwaysAskImage.setImageDrawable(this.activity.themeHelper.getDrawable2("radiobtnoff", this.activity.resources));
        }
    }
}
