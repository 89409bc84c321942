package com.zentelin.fullscreen.dialer.theme;

/**
 * Receives a low rating from RateAppDialog in place of the feedback e-mail.
 */
public interface RatingResultListener {
    /**
     * @param rating the stars given, truncated to a whole number.
     */
    void onRatingSelected(int rating);
}
