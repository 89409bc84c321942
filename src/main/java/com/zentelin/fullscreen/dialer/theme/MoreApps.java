package com.zentelin.fullscreen.dialer.theme;

/**
 * More apps screen: the "more_app_text" title over a pointer to the store. The settings row opens
 * it only with a network.
 */
public class MoreApps extends About {
    {
        titleName = "more_app_text";
        bodyName = "settings_more_apps_body";
    }
}
