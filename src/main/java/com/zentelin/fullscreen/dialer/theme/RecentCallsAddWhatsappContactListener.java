package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Add" of the WhatsApp prompt: closes it and opens AddNewContactActivity with the number.
 */
class RecentCallsAddWhatsappContactListener implements DialogInterface.OnClickListener {
    final RecentCallsAdapter adapter;
    final String number;

    RecentCallsAddWhatsappContactListener(RecentCallsAdapter adapter, String number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(adapter.activity, AddNewContactActivity.class);
        intent.putExtra("number", "" + number);
        adapter.activity.startActivity(intent);
    }
}
