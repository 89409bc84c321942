/*
 * Dials the number stored at the tapped row. The list position is used directly as the row index
 * in the fragment's recentCursor, and the number column found by numbersColumnIndex is passed to
 * dialNumber.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.AdapterView;

class RecentItemClickListener implements AdapterView.OnItemClickListener {

    final RecentCallsFragment fragment;

    RecentItemClickListener(RecentCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        fragment.recentCursor.moveToPosition(position);
        fragment.dialNumber(fragment.recentCursor.getString(fragment.numbersColumnIndex));
    }

}
