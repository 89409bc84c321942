/*
 * Opens the call history screen for the contact shown in the detail fragment, passing its
 * highlighted number, when the view is clicked.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

class CallHistoryListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    CallHistoryListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ViewAllCallHistory.class);
        // highlightedNumber is read at click time, so the screen gets whatever number the fragment
        // holds at that moment.
        intent.putExtra("number", fragment.highlightedNumber);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);

    }
}
