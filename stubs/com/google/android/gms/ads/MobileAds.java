// Stand-in for the Google Mobile Ads SDK entry point (com.google.android.gms.ads), under the
// obfuscated name the app calls for initialize(Context, String).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** Would start the ad SDK for the application id; there is no ad network here. */
    public static void a(Context context, String applicationId) {
    }
}
