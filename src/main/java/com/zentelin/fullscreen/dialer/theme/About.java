package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About screen: the "about_us" title over the app name and what it does.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        ThemeResources theme = new ThemeResources(this);
        Resources resources = theme.getThemeResources();
        ((TextView) findViewById(R.id.info_title)).setText(theme.getString2("about_us", resources));
        ((TextView) findViewById(R.id.info_body)).setText(R.string.settings_about_body);
        findViewById(R.id.info_back).setOnClickListener(new FinishActivityClickListener(this));
    }
}
