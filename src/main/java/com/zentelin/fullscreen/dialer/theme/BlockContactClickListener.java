package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.View;

/**
 * Blocks or unblocks the shown number: a boolean in the "settings" preferences keyed by the number
 * without separators, the key the call handler reads. The label tells the current state.
 */
class BlockContactClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    BlockContactClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean block = activity.blockContactView.getText().toString()
                .equals(activity.themeResolver.getString2("block_con", activity.resources));
        activity.blockContactView.setText(activity.themeResolver.getString2(block ? "unblock_con" : "block_con", activity.resources));
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(activity.mobileNumberView.getText())), block)
                .commit();
    }
}
