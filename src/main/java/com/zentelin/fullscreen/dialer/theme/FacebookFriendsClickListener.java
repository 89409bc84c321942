/*
 * Opens ListOfFacebookFriend with the fragment's contactId as "contact_id" when isNetworkAvailable
 * reports a connection, and otherwise shows a toast.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FacebookFriendsClickListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    FacebookFriendsClickListener(ContactDetailFragment contactDetailFragment) {
        this.fragment = contactDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // The check happens before launching, so the friend list screen is never started while
        // offline.
        if (fragment.isNetworkAvailable()) {

            Intent in = new Intent(fragment.getActivity(), ListOfFacebookFriend.class);
            in.putExtra("contact_id", fragment.contactId);
            fragment.getActivity().startActivity(in);
        } else

        {
            Toast.makeText(fragment.getActivity(), "Oops! Please check internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

}
