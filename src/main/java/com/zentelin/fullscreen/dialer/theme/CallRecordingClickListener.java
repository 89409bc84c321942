/*
 * Opens the ContactCallRecording screen for the fragment's contact. It passes displayNumbers as a
 * string list under "all_number", inside a Bundle stored as the "numbers" extra.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CallRecordingClickListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    CallRecordingClickListener(ContactDetailFragment contactDetailFragment) {
        this.fragment = contactDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putStringArrayList("all_number", fragment.displayNumbers);
        Intent i = new Intent(fragment.getActivity(),
                ContactCallRecording.class);
        i.putExtra("numbers", extras);
        fragment.getActivity().startActivity(i);
        // Called right after startActivity so the transition applies to that launch: the current
        // screen holds while the new one slides in from the left.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft,
                R.anim.hold);

    }
}
