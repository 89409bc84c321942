/*
 * Click handler that shows an interstitial ad, finishes the add-contact activity and plays its
 * exit animation.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AddNewContactActivity activity;

    CancelClickListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitialAd();
        activity.finish();
        // This follows finish() so the animation pair applies to the activity's closing
        // transition.
        activity.overridePendingTransition(R.anim.hold, R.anim.bottom_popup_dialog_exit);
    }
}
