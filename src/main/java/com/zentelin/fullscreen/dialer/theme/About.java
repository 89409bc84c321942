package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About screen: the "about_us" title over the app name and what it does. Readme, Lockdetail and
 * MoreApps are the same page with their own two texts.
 */
public class About extends Activity {

    /** The names of the page's title and text strings, looked up through the theme. */
    String titleName = "about_us", bodyName = "settings_about_body";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        ThemeResources theme = new ThemeResources(this);
        Resources resources = theme.getThemeResources();
        ((TextView) findViewById(R.id.info_title)).setText(theme.getString2(titleName, resources));
        ((TextView) findViewById(R.id.info_body)).setText(theme.getString2(bodyName, resources));
        findViewById(R.id.info_back).setOnClickListener(new FinishActivityClickListener(this));
    }
}
