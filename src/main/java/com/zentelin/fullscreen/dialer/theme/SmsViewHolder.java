package com.zentelin.fullscreen.dialer.theme;

import android.widget.LinearLayout;
import android.widget.TextView;

class SmsViewHolder {

    final SmsListAdapter adapter;

    TextView senderDateTimeText;
    TextView senderBodyText;
    TextView receiverDateTimeText;
    TextView receiverBodyText;

    LinearLayout senderLayout;
    LinearLayout receiverLayout;

    SmsViewHolder(SmsListAdapter smsListAdapter) {

        this.adapter = smsListAdapter;
    }
}
