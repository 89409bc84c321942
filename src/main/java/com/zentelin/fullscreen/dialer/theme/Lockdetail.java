package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Child lock details: the texts of the settings row, "childlockonoff" and "outgoinglock".
 */
public class Lockdetail extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        ThemeResources theme = new ThemeResources(this);
        Resources resources = theme.getThemeResources();
        ((TextView) findViewById(R.id.info_title)).setText(theme.getString2("childlockonoff", resources));
        ((TextView) findViewById(R.id.info_body)).setText(theme.getString2("outgoinglock", resources));
        findViewById(R.id.info_back).setOnClickListener(new FinishActivityClickListener(this));
    }
}
