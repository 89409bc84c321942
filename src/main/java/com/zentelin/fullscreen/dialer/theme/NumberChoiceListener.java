/*
 * Acts on the number picked in the dialog that NumberPickerListener builds. The id of the view
 * that opened the dialog selects the action: WhatsApp call, Skype, Viber or Hike, each through a
 * new MessengerLauncher given the picked number. A view with any other id does nothing.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class NumberChoiceListener implements DialogInterface.OnClickListener {
    final NumberPickerListener parent;
    final View view;

    NumberChoiceListener(NumberPickerListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // view is the clicked view handed over by NumberPickerListener, so one listener class
        // serves all four buttons.
        switch (view.getId()) {
            case R.id.whatsappcall:
                MessengerLauncher whatsAppLauncher = new MessengerLauncher(parent.fragment.getActivity());
                // which is the row index in a dialog built from parent.items, so it indexes that
                // same array; picking the second row sends items[1].
                whatsAppLauncher.startWhatsappCall(parent.items[which].toString());
                break;
            case R.id.skypemsg:
                MessengerLauncher skypeLauncher = new MessengerLauncher(parent.fragment.getActivity());
                skypeLauncher.openSkype(parent.items[which].toString());
                break;
            case R.id.vibermsg:
                MessengerLauncher vibLauncher = new MessengerLauncher(parent.fragment.getActivity());
                vibLauncher.openViber(parent.items[which].toString());
                break;
            case R.id.hikemsg:
                MessengerLauncher hikeLauncher = new MessengerLauncher(parent.fragment.getActivity());
                hikeLauncher.openHikeChat(parent.items[which].toString());
                break;
        }
    }
}
