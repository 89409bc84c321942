package com.zentelin.fullscreen.dialer.theme;

/**
 * Readme screen: the "readme" title over a short guide to the settings.
 */
public class Readme extends About {
    {
        titleName = "readme";
        bodyName = "settings_readme_body";
    }
}
