/*
 * Opens the store page as soon as the stars reach ratingDialog.minRating, but only when
 * openStoreEnabled is set, and then reports the star count, truncated to an int, to callback. It
 * ignores fromUser, so rating changes made in code trigger it too.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.util.Log;
import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final RateAppDialog ratingDialog;

    RatingChangeListener(RateAppDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        Log.d(ratingDialog.logTag, "Rating changed : " + rating);


        if (ratingDialog.openStoreEnabled && rating >= ratingDialog.minRating) {
            ratingDialog.openStore();
            if (ratingDialog.callback != null)
                ratingDialog.callback.onIndexSelected((int) ratingBar.getRating());
        }
    }
}
