/*
 * Forwards each page transform to one of five activity methods chosen by transitionType. The value
 * is read on every call, so a changed setting takes effect on the next scroll.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Applies the page transition selected in Starting_Activity
 */

class StartingPageTransformer implements ViewPager.PageTransformer {
    final Starting_Activity activity;
    StartingPageTransformer(Starting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float position) {

        if (activity.transitionType == 0) {
            activity.transformForTypeZero(view, position);
        } else if (activity.transitionType == 1) {
            activity.transformForTypeOne(view, position);
        } else if (activity.transitionType == 2) {
            activity.transformForTypeTwo(view, position);
        } else if (activity.transitionType == 3) {
            activity.transformForTypeThree(view, position);
        } else {
            // Any value other than 0 to 3, including negatives, uses transformForOtherTypes.
            activity.transformForOtherTypes(view, position);
        }
    }
}
