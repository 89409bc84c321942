package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;

class TransitionEffect4ClickListener implements View.OnClickListener {

    final SelectTransitionEffect effect;
    final SharedPreferences.Editor editor;

    TransitionEffect4ClickListener(SelectTransitionEffect transitionEffect, SharedPreferences.Editor editor) {

        this.effect = transitionEffect;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {

        editor.putInt("transition_effect", 4);
        editor.commit();
        effect.effect0Radio.setImageDrawable(effect.themeResources.getDrawable2("radiobtnoff", effect.themePackage));
        effect.effect4Radio.setImageDrawable(effect.themeResources.getDrawable2("radiobtnon", effect.themePackage));
        effect.effect1Radio.setImageDrawable(effect.themeResources.getDrawable2("radiobtnoff", effect.themePackage));
        effect.effect2Radio.setImageDrawable(effect.themeResources.getDrawable2("radiobtnoff", effect.themePackage));
        effect.effect3Radio.setImageDrawable(effect.themeResources.getDrawable2("radiobtnoff", effect.themePackage));
    }
}
