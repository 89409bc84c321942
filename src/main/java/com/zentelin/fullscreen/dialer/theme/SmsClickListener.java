/*
 * Opens a messaging app through ACTION_SENDTO with an sms: URI built from numberExtra without
 * encoding, then applies the myslideleft enter animation while the detail screen holds.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    SmsClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Uri smsUri = Uri.parse("sms:" + activity.numberExtra);
        Intent callIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
        activity.startActivity(callIntent);
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
