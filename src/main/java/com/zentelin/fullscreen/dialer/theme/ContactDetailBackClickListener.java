/*
 * Closes the contact detail screen. Unless the launching intent's "backlabel" extra equals "Back",
 * it also plays the slide-out-right exit animation.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class ContactDetailBackClickListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    ContactDetailBackClickListener(ContactDetailFragment contactDetailFragment) {
        this.fragment = contactDetailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
        if (!fragment.getActivity().getIntent().getExtras().getString("backlabel").equals("Back"))
        {
            fragment.getActivity().overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
        }
    }
}
