// Stand-in for the Heyzap ads SDK interstitial (com.heyzap.sdk.ads): shows nothing.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {
    private InterstitialAd() {
    }

    /** Would show a full-screen ad over the activity; there is no ad network here. */
    public static void display(Activity activity) {
    }
}
