package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Dual-SIM setup: the service switch "offondualsimservice" and one radio choice among SIM 1
 * ("offonsim1"), SIM 2 ("offonsim2") and always ask ("offonalwaysask"). They live in the
 * "settings" file, where every dialler reads them (all default false there).
 */
public class DualSimSetupActivity extends Activity {

    boolean sim1, sim2, alwaysAsk, dualSimEnabled;
    SharedPreferences prefs;
    ImageView sim1Image, sim2Image, alwaysAskImage, toggleImage;
    ThemeResources themeHelper;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dual_sim_setup);
        themeHelper = new ThemeResources(this);
        resources = themeHelper.getThemeResources();
        prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        sim1 = prefs.getBoolean("offonsim1", false);
        sim2 = prefs.getBoolean("offonsim2", false);
        alwaysAsk = prefs.getBoolean("offonalwaysask", false);
        dualSimEnabled = prefs.getBoolean("offondualsimservice", false);

        toggleImage = (ImageView) findViewById(R.id.dual_sim_service_btn);
        sim1Image = (ImageView) findViewById(R.id.sim1_radio);
        sim2Image = (ImageView) findViewById(R.id.sim2_radio);
        alwaysAskImage = (ImageView) findViewById(R.id.always_ask_radio);
        toggleImage.setImageDrawable(themeHelper.getDrawable2(dualSimEnabled ? "button_on" : "button_off", resources));
        sim1Image.setImageDrawable(themeHelper.getDrawable2(sim1 ? "radiobtnon" : "radiobtnoff", resources));
        sim2Image.setImageDrawable(themeHelper.getDrawable2(sim2 ? "radiobtnon" : "radiobtnoff", resources));
        alwaysAskImage.setImageDrawable(themeHelper.getDrawable2(alwaysAsk ? "radiobtnon" : "radiobtnoff", resources));

        toggleImage.setOnClickListener(new DualSimServiceToggleListener(this));
        findViewById(R.id.sim1_row).setOnClickListener(new Sim1RadioListener(this));
        findViewById(R.id.sim2_row).setOnClickListener(new Sim2RadioListener(this));
        findViewById(R.id.always_ask_row).setOnClickListener(new AlwaysAskRadioListener(this));
        findViewById(R.id.dual_sim_back).setOnClickListener(new CloseActivityClickListener(this));
    }
}
