package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Picks the main pager's page transition: five radio images, one per effect 0..4. The choice is
 * stored as the int "transition_effect" in the "settings" file, which Starting_Activity reads into
 * transitionType on resume.
 */
public class SelectTransitionEffect extends Activity {

    ImageView effect0Radio, effect1Radio, effect2Radio, effect3Radio, effect4Radio;
    ThemeResources themeResources;
    Resources themePackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_transition_effect);
        themeResources = new ThemeResources(this);
        themePackage = themeResources.getThemeResources();
        SharedPreferences preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        effect0Radio = (ImageView) findViewById(R.id.effect0_radio);
        effect1Radio = (ImageView) findViewById(R.id.effect1_radio);
        effect2Radio = (ImageView) findViewById(R.id.effect2_radio);
        effect3Radio = (ImageView) findViewById(R.id.effect3_radio);
        effect4Radio = (ImageView) findViewById(R.id.effect4_radio);

        // The stored effect is drawn on, the others off; 0 is also Starting_Activity's default.
        int selected = preferences.getInt("transition_effect", 0);
        ImageView[] radios = {effect0Radio, effect1Radio, effect2Radio, effect3Radio, effect4Radio};
        for (int i = 0; i < radios.length; i++) {
            radios[i].setImageDrawable(themeResources.getDrawable2(i == selected ? "radiobtnon" : "radiobtnoff", themePackage));
        }

        findViewById(R.id.effect0_row).setOnClickListener(new TransitionEffect0ClickListener(this, editor));
        findViewById(R.id.effect1_row).setOnClickListener(new TransitionEffect1ClickListener(this, editor));
        findViewById(R.id.effect2_row).setOnClickListener(new TransitionEffect2ClickListener(this, editor));
        findViewById(R.id.effect3_row).setOnClickListener(new TransitionEffect3ClickListener(this, editor));
        findViewById(R.id.effect4_row).setOnClickListener(new TransitionEffect4ClickListener(this, editor));
        findViewById(R.id.effect_back).setOnClickListener(new FinishTransitionClickListener(this));
    }
}
