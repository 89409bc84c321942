package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.View;

/**
 * Hides or shows the caller ID for the shown number: a boolean in the "hidecallerid" preferences
 * keyed by the number without separators. The label tells the current state.
 */
class HideContactClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    HideContactClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean hide = activity.hideContactView.getText().toString()
                .equals(activity.themeResolver.getString2("hide_c_id", activity.resources));
        activity.hideContactView.setText(activity.themeResolver.getString2(hide ? "unhide_c_id" : "hide_c_id", activity.resources));
        activity.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE).edit()
                .putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(activity.mobileNumberView.getText())), hide)
                .commit();
    }
}
