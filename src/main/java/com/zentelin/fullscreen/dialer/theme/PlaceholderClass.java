package com.zentelin.fullscreen.dialer.theme;

class PlaceholderClass { }
