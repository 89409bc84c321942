/*
 * Sends the number shown in mobileNumberView, trimmed of surrounding whitespace, to the activity's
 * sendWhatsAppMessage, so it uses the displayed text rather than numberExtra.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class CallDetailWhatsappListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CallDetailWhatsappListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String number = activity.mobileNumberView.getText()
                .toString().trim();
        activity.sendWhatsAppMessage(number);
    }
}
