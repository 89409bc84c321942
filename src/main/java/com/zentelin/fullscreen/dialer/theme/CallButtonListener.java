/*
 * Places a call for the number in the dial field, choosing the SIM slot from the dual-SIM
 * preferences, or recalls the last outgoing number when the field is empty. In the recall case the
 * field, name and photo are filled in, but no call is placed on that press, because num keeps its
 * empty value. For a call, it saves the number, clears the field and builds a CALL intent. It then
 * either starts the intent directly with slot extras or defers to a SIM picker dialog, whose
 * DialpadSimSelectListener starts it.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.CallLog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.zentelin.fullscreen.dialer.theme.contact.SearchContact;

class CallButtonListener implements View.OnClickListener {
    final DialpadFragment fragment;

    CallButtonListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public void onClick(View v) {
        this.fragment.contactIndex = 0;
        this.fragment.showKeypadButtons();
        String num = this.fragment.numberText.getText().toString().trim();
        // CallLog returns an empty string when there is no outgoing call, and the check below uses
        // that to skip the recall.
        String lastCalledNum = CallLog.Calls.getLastOutgoingCall(this.fragment.getActivity().getApplicationContext());
        // An empty field is filled with the last outgoing number instead of placing a call
        if (num.isEmpty() && !"".equals(lastCalledNum)) {
            this.fragment.numberText.setText(lastCalledNum);
            this.fragment.contactSource.search(lastCalledNum);
            if (this.fragment.contactSource.getSearchResults().size() > 0) {
                SearchContact contact = (SearchContact) this.fragment.contactSource.getSearchResults().get(0);
                this.fragment.loadContactPhoto(contact.getNumber());
                this.fragment.loadSpeedDials();
                this.fragment.nameText.setText(contact.getName());
            } else {
                this.fragment.nameText.setText("");
            }
        }
        if (!num.equals("")) {
            SharedPreferences.Editor editor = this.fragment.settingsPrefs.edit();
            editor.putString("lastdialednumber", num);
            editor.commit();
            this.fragment.nameText.setText("");
            this.fragment.numberText.setText("");
            this.fragment.resetCallButton();
            this.fragment.fadeInCallButton();
            final Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + Uri.encode(num)));
            // The four SIM flags are read from preferences again on every call, so the latest
            // stored values decide the slot.
            this.fragment.dualSimEnabled = this.fragment.settingsPrefs.getBoolean("offondualsimservice", false);
            this.fragment.alwaysAskSim = this.fragment.settingsPrefs.getBoolean("offonalwaysask", false);
            this.fragment.sim1Enabled = this.fragment.settingsPrefs.getBoolean("offonsim1", false);
            this.fragment.sim2Enabled = this.fragment.settingsPrefs.getBoolean("offonsim2", false);
            if (this.fragment.dualSimEnabled) {
                if (this.fragment.alwaysAskSim) {
                    // The chosen list position, 0 or 1, becomes the slot index in
                    // DialpadSimSelectListener.
                    final CharSequence[] carrier = new CharSequence[]{"SIM 1", "SIM 2"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.fragment.getActivity(), android.R.style.Theme_Holo_Light_Dialog));
                    builder.setTitle("Select SIM");
                    builder.setItems(carrier, new DialpadSimSelectListener(this, intent));
                    builder.show();
                } else if (this.fragment.sim1Enabled) {
                    new SimSlotHelper().applySimSlot(intent, 0);
                    intent.putExtra("com.android.phone.extra.slot", 0);
                    intent.putExtra("simSlot", 0);
                    this.fragment.startActivity(intent);
                } else {
                    new SimSlotHelper().applySimSlot(intent, 1);
                    intent.putExtra("com.android.phone.extra.slot", 1);
                    intent.putExtra("simSlot", 1);
                    this.fragment.startActivity(intent);
                }
            } else {
                // Without the dual-SIM service, the intent still carries the slot-1 extras but
                // skips SimSlotHelper.
                intent.putExtra("com.android.phone.extra.slot", 1);
                intent.putExtra("simSlot", 1);
                this.fragment.startActivity(intent);
            }
        }
    }
}
