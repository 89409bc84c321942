package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Puts a shortcut to the dialer on the home screen through the launcher's INSTALL_SHORTCUT
 * broadcast, the way ContactDetailFragment.addShortcut does for a contact, then closes.
 */
public class Icon_Create extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent shortcutIntent = new Intent(getApplicationContext(), Starting_Activity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        String name = getString(R.string.app_name);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);
        Toast.makeText(this, "\"" + name + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
        finish();
    }
}
