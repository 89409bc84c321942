package com.zentelin.fullscreen.dialer.theme;

/**
 * Child lock details: the texts of the settings row, "childlockonoff" and "outgoinglock".
 */
public class Lockdetail extends About {
    {
        titleName = "childlockonoff";
        bodyName = "outgoinglock";
    }
}
