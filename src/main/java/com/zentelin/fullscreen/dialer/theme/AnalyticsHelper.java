/*
 * Sends one Firebase Analytics event with a single string parameter, stored in a new Bundle under
 * the given name.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    static public void logAnalyticsEvent(String event, String name, String value, FirebaseAnalytics mFirebaseAnalytics) {
        Bundle bundle = new Bundle();
        bundle.putString(name, value);
        mFirebaseAnalytics.logEvent(event, bundle);
    }
}
