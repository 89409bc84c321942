// Stand-in for the Google Mobile Ads SDK ad request (com.google.android.gms.ads): the app only
// declares fields of this type and clears them.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }
}
