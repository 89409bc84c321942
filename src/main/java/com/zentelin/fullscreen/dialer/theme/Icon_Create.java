package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Puts a shortcut to the dialer on the home screen through the launcher's INSTALL_SHORTCUT
 * broadcast, the way ContactDetailFragment.addShortcut does for a contact, then closes.
 * Icon_Create_Group does the same for the contacts page.
 */
public class Icon_Create extends Activity {

    /** The shortcut's name and icon, and the "GoTo" page it opens (null: the first page). */
    int nameId = R.string.app_name, iconId = R.drawable.ic_launcher;
    String goTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent shortcutIntent = new Intent(getApplicationContext(), Starting_Activity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.putExtra("GoTo", goTo);

        String name = getString(nameId);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), iconId));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);
        Toast.makeText(this, "\"" + name + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
        finish();
    }
}
