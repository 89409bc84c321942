/*
 * Toggles hiding the caller id for every number of the contact by flipping the label between the
 * themed "hide_c_id" and "unhide_c_id" strings. Each number, with separators stripped, is written
 * to the "hidecallerid" preferences: true when hidden, false when shown again. With an empty
 * number list, only a toast appears.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

class HideCallerIdClickListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    HideCallerIdClickListener(ContactDetailFragment contactDetailFragment) {
        this.fragment = contactDetailFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.phoneNumbers.size() != 0) {
            // Compared by text content, so any label other than the exact "hide_c_id" string,
            // including the unhide text, takes the second branch.
            if (fragment.hideCallerIdText.getText().toString().equals(fragment.themeHelper
                    .getString2("hide_c_id", fragment.themeResources))) {
                fragment.hideCallerIdText.setText(fragment.themeHelper.getString2(
                        "unhide_c_id", fragment.themeResources));
                // Overwrites the fragment's shared settingsPrefs with the "hidecallerid" file.
                // Later code using that field without reassigning it reads this file, not
                // "settings".
                fragment.settingsPrefs = fragment.getActivity()
                        .getSharedPreferences("hidecallerid",
                                Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = fragment. settingsPrefs
                        .edit();
                for (int i = 0; fragment.phoneNumbers.size() > i; i++) {
                    editor.putBoolean(PhoneNumberUtils
                            .stripSeparators(fragment.phoneNumbers.get(i)), true);
                }
                // commit writes synchronously before the click returns.
                editor.commit();

            } else {
                fragment.hideCallerIdText.setText(fragment.themeHelper.getString2(
                        "hide_c_id", fragment.themeResources));
                fragment.settingsPrefs = fragment.getActivity()
                        .getSharedPreferences("hidecallerid",
                                Context.MODE_PRIVATE);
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
                    "Enter Number first to Hide!", Toast.LENGTH_SHORT).show();
        }
    }
}
