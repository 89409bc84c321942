/*
 * Starts a call run from the tapped member. It dismisses the dialog and starts BusinessCallService
 * with the list position as the start, plus the group id and the activity's current filterFlag.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;

class StartFromHereListener implements DialogInterface.OnClickListener{
        final MemberItemClickListener parent;
        final int position;

		StartFromHereListener(MemberItemClickListener parent, int position) {
			super();
			this.parent = parent;
			this.position = position;
		}

		
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent = new Intent(parent.activity.getApplicationContext(), BusinessCallService.class);
            // Example: tapping the third row passes position 2.
            intent.putExtra("position", position);
            intent.putExtra("group_id", parent.activity.groupId);
            intent.putExtra("filterFlag", parent.activity.filterFlag);
            parent.activity.startService(intent);
        }
    }
