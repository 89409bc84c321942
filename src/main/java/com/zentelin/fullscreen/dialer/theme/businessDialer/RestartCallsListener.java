package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;

class RestartCallsListener implements DialogInterface.OnClickListener {
        final CallCompletionReceiver parent;

		RestartCallsListener(CallCompletionReceiver parent) {
			super();
			this.parent = parent;
		}

		
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent = new Intent(parent.activity.getApplicationContext(), BusinessCallService.class);
            // Restarts from the first row, with the same group and filter as before.
            intent.putExtra("position", 0);
            intent.putExtra("group_id", parent.activity.groupId);
            intent.putExtra("filterFlag", parent.activity.filterFlag);
            parent.activity.startService(intent);
        }
    }
