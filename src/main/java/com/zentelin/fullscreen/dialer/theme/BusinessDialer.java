package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Entry screen of the business dialer, opened from the Settings row: it opens the group browser,
 * closes with the slide-out animation and adds a home-screen shortcut to itself.
 */
public class BusinessDialer extends AppCompatActivity {

    ThemeResources themeResolver;
    Resources themeResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_dialer);

        themeResolver = new ThemeResources(this);
        themeResources = themeResolver.getThemeResources();
        // Opened from its home-screen shortcut, the app's shell may not have made the tracker yet.
        Starting_Activity.tracker = FirebaseAnalytics.getInstance(this);

        findViewById(R.id.openGroups).setOnClickListener(new OpenGroupsClickListener(this));
        findViewById(R.id.businessDialerClose).setOnClickListener(new BusinessDialerCloseListener(this));
        findViewById(R.id.businessDialerShortcut).setOnClickListener(new BusinessDialerShortcutListener(this));
    }

    /**
     * Sends the launcher's INSTALL_SHORTCUT broadcast for this screen. The theme's icon is used
     * when it is a bitmap; otherwise the built-in icon resource is.
     */
    void createShortcut(String label, int iconRes, Drawable themeIcon) {
        Intent shortcutIntent = new Intent(getApplicationContext(), BusinessDialer.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        try {
            Bitmap icon = ((BitmapDrawable) themeIcon).getBitmap();
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        } catch (Exception e) {
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(getApplicationContext(), iconRes));
        }
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);
        Toast.makeText(this, "\"" + label + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
    }
}
