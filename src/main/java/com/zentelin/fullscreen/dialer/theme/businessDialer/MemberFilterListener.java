package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.view.View;
import android.widget.AdapterView;

/**
 * The filter spinner's position is the filterFlag: 0 all, 1 marked, 2 pending.
 */
class MemberFilterListener implements AdapterView.OnItemSelectedListener {

    final MembersActivity activity;

    MemberFilterListener(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.filterFlag = position;
        activity.memberAdapter.swapCursor(activity.memberAdapter.queryMembers(activity.groupId, activity));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
