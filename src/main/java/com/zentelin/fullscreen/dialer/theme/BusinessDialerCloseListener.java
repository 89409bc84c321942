/*
 * Closes the business dialer when tapped, then swaps in a hold-and-slide-right exit animation,
 * which must follow finish() to apply.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class BusinessDialerCloseListener implements View.OnClickListener {

    final BusinessDialer dialer;

    BusinessDialerCloseListener(BusinessDialer dialer) {
        this.dialer = dialer;
    }

    public void onClick(View view) {
        dialer.finish();
        dialer.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
