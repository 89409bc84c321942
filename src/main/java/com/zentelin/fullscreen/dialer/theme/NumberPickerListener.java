/*
 * Shows a "Select Number" dialog listing items when its view is clicked and hands the chosen row
 * to a NumberChoiceListener.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.view.View;

class NumberPickerListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final CharSequence[] items;

    NumberPickerListener(ContactDetailFragment fragment, CharSequence[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Select Number");
        // The clicked view is passed along so NumberChoiceListener can tell from its id which
        // action to run.
        builder.setItems(items, new NumberChoiceListener(this, v));
        AlertDialog alert = builder.show();

        alert.show();
    }
}
