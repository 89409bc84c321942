package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class NumberSubmitListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    NumberSubmitListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Whitespace is trimmed first; an empty field is still passed on as an empty string.
        String userTypedNumber = activity.mobileNumberView.getText()
                .toString().trim();
        activity.sendWhatsAppMessage(userTypedNumber);
    }
}
