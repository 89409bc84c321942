/*
 * Toggles blocking for every number of the contact by flipping the label between the themed
 * "block_con" and "unblock_con" strings. Each number is written as a boolean key in the "settings"
 * preferences: true when switching to unblock, false when switching back. With no numbers, only a
 * toast is shown.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

class ContactDetailBlockClickListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    ContactDetailBlockClickListener(ContactDetailFragment contactDetailFragment) {
        this.fragment = contactDetailFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.phoneNumbers.size() != 0) {
            if (fragment.blockContactText.getText() == fragment.themeHelper
                    .getString2("block_con", fragment.themeResources)) {
                fragment.blockContactText.setText(fragment.themeHelper.getString2(
                        "unblock_con", fragment.themeResources));
                // Reassigns the fragment's shared settingsPrefs field, so later code reading that
                // field without reassigning it sees the "settings" file.
                fragment.settingsPrefs = fragment.getActivity()
                        .getSharedPreferences("settings", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = fragment. settingsPrefs
                        .edit();
                for (int i = 0; fragment.phoneNumbers.size() > i; i++) {
                    // Keys are the number with separators removed by stripSeparators. For example,
                    // "555-010 0199" becomes "5550100199", so differently formatted copies of a
                    // number share one key.
                    editor.putBoolean(PhoneNumberUtils
                            .stripSeparators(fragment.phoneNumbers.get(i)), true);
                }
                // commit writes synchronously, so the flags are on disk before the click handler
                // returns.
                editor.commit();

            } else {
                fragment.blockContactText.setText(fragment.themeHelper.getString2(
                        "block_con", fragment.themeResources));
                fragment.settingsPrefs = fragment.getActivity()
                        .getSharedPreferences("settings", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor2 = fragment. settingsPrefs
                        .edit();
                for (int i = 0; fragment.phoneNumbers.size() > i; i++) {
                    editor2.putBoolean(PhoneNumberUtils
                            .stripSeparators(fragment.phoneNumbers.get(i)), false);
                }
                editor2.commit();
            }

        } else {
            Toast.makeText(fragment.getActivity(),
                    "Enter Number first to Block!", Toast.LENGTH_SHORT).show();
        }
    }
}
