// Stand-in for the Google Mobile Ads SDK entry point (com.google.android.gms.ads).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** Would start the ad SDK for the application id; there is no ad network here. */
    public static void initialize(Context context, String applicationId) {
    }
}
