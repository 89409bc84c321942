/*
 * Dialog button handler that closes the dialog and opens the new-contact screen with the number
 * extra. The "" + number concatenation turns a null number into the string "null".
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.Intent;

class FlaggedAddWhatsappContactListener implements DialogInterface.OnClickListener {
    final RecentCallsFragment fragment;
    final String number;

    FlaggedAddWhatsappContactListener(RecentCallsFragment fragment, String number) {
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
