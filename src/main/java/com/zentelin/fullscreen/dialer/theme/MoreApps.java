package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

/**
 * More apps screen: the "more_app_text" title over a pointer to the store. The settings row opens it only with a network.
 */
public class MoreApps extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        ThemeResources theme = new ThemeResources(this);
        Resources resources = theme.getThemeResources();
        ((TextView) findViewById(R.id.info_title)).setText(theme.getString2("more_app_text", resources));
        ((TextView) findViewById(R.id.info_body)).setText(R.string.settings_more_apps_body);
        findViewById(R.id.info_back).setOnClickListener(new FinishActivityClickListener(this));
    }
}
