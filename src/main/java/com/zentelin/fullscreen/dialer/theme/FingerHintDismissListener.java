/*
 * Closes the fragment's intro popup and clears the two finger images in the popup view by setting
 * their bitmaps to null.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.ImageView;

class FingerHintDismissListener implements View.OnClickListener {
    final DialpadFragment fragment;
    final View popupView;

    FingerHintDismissListener(DialpadFragment dialpadFragment, View popupView) {
        this.fragment = dialpadFragment;
        this.popupView = popupView;
    }

    public void onClick(View v) {
        this.fragment.introPopup.dismiss();
        ((ImageView) this.popupView.findViewById(R.id.first_finger)).setImageBitmap(null);
        ((ImageView) this.popupView.findViewById(R.id.second_finger)).setImageBitmap(null);
    }
}
