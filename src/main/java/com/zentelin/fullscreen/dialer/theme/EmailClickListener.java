package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the mail composer addressed to the email shown in the tapped row.
 */
class EmailClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String email;

    EmailClickListener(ContactDetailFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        fragment.startActivity(intent);
    }
}
