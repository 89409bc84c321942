package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Puts a shortcut to the contacts page, where the contact groups are picked, on the home screen
 * through the launcher's INSTALL_SHORTCUT broadcast, then closes. Starting_Activity opens that
 * page for "GoTo"="GoToContacts".
 */
public class Icon_Create_Group extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent shortcutIntent = new Intent(getApplicationContext(), Starting_Activity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.putExtra("GoTo", "GoToContacts");

        String name = getString(R.string.settings_group_shortcut_name);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.group_shortcut));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);
        Toast.makeText(this, "\"" + name + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
        finish();
    }
}
