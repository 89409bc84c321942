package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

class RestartCallsListener implements DialogInterface.OnClickListener {
        final CallCompletionReceiver parent;

		RestartCallsListener(CallCompletionReceiver parent) {
			super();
			this.parent = parent;
		}

		
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The last run marked everyone it called; a restart calls them again, so they are all
            // pending again (otherwise a run over the pending list would find nobody).
            Cursor called = parent.activity.dbHelper.getMembers(parent.activity.groupId);
            while (called.moveToNext())
                parent.activity.dbHelper.setMemberPending(parent.activity.groupId,
                        called.getString(called.getColumnIndex(parent.activity.dbHelper.numberColumn)), 0);
            called.close();
            Intent intent = new Intent(parent.activity.getApplicationContext(), BusinessCallService.class);
            // Restarts from the first row, with the same group and filter as before.
            intent.putExtra("position", 0);
            intent.putExtra("group_id", parent.activity.groupId);
            intent.putExtra("filterFlag", parent.activity.filterFlag);
            parent.activity.startService(intent);
        }
    }
