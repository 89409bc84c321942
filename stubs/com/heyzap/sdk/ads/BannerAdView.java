// Stand-in for the Heyzap ads SDK banner (com.heyzap.sdk.ads): an empty frame that shows no ad.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    public BannerAdView(Activity activity) {
        super(activity);
    }

    /** Would request a banner; there is no ad network here, so the frame stays empty. */
    public void load() {
    }

    public void destroy() {
        removeAllViews();
    }
}
