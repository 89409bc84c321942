/*
 * Dials a single member. It re-queries the group's members with the activity's current filter,
 * moves to the tapped list position, and reads that row's number. The number goes to
 * MembersActivity.call directly, so BusinessCallService is never started.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.DialogInterface;
import android.database.Cursor;

class CallOnlyThisListener implements DialogInterface.OnClickListener {
        final MemberItemClickListener parent;
        final int position;

		CallOnlyThisListener(MemberItemClickListener parent, int position) {
			super();
			this.parent = parent;
			this.position = position;
		}

		
        public void onClick(DialogInterface dialog, int which) {
            Cursor cursor = parent.activity.memberAdapter.queryMembers(parent.activity.groupId, parent.activity);
            cursor.moveToPosition(position);
            String num = cursor.getString(cursor.getColumnIndex(parent.activity.dbHelper.numberColumn));
            cursor.close();
            parent.activity.call(num, parent.activity);
        }
    }
