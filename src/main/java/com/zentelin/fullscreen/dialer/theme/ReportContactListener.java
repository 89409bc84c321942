/*
 * Opens ReportForContactLog for the shown contact, passing the toolbar title as name and
 * highlightedNumber as number, with a slide-in transition.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

class ReportContactListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ReportContactListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ReportForContactLog.class);
        // getTitle() returns a CharSequence, so the extra is stored as a CharSequence rather than
        // a String.
        intent.putExtra("name", fragment.collapsingToolbar.getTitle());
        intent.putExtra("number", fragment.highlightedNumber);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
