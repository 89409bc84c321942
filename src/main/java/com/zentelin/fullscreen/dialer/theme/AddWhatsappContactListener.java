package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Add" of the WhatsApp prompt: closes it and opens AddNewContactActivity with the number.
 */
class AddWhatsappContactListener implements DialogInterface.OnClickListener {
    final CallLogFragment fragment;
    final String number;

    AddWhatsappContactListener(CallLogFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), AddNewContactActivity.class);
        intent.putExtra("number", "" + number);
        fragment.startActivity(intent);
    }
}
