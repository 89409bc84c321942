package com.zentelin.fullscreen.dialer.theme;

/**
 * Puts a shortcut to the contacts page, where the contact groups are picked, on the home screen
 * the way Icon_Create does, then closes. Starting_Activity opens that page for
 * "GoTo"="GoToContacts".
 */
public class Icon_Create_Group extends Icon_Create {
    {
        nameId = R.string.settings_group_shortcut_name;
        iconId = R.drawable.group_shortcut;
        goTo = "GoToContacts";
    }
}
