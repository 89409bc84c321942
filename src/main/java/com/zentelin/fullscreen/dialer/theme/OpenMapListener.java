/*
 * Searches for the stored string in Google Maps with a geo: query, or shows a toast when no Maps
 * app can take the intent.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenMapListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    OpenMapListener(ContactDetailFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        // geo:0,0?q= asks for a search instead of fixed coordinates, with the stored string as the
        // query text.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + number));
        intent.setPackage("com.google.android.apps.maps");
        // resolveActivity returns null when nothing in that package handles the intent, which
        // avoids an ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.getActivity().startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity(), "No Application Available on device to perform this Action", Toast.LENGTH_SHORT).show();
        }
    }
}
