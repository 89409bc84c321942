/*
 * Places the prepared call intent on the SIM chosen in a dialog. The chosen item index is applied
 * through SimSlotHelper and also written into two slot extras. The activity then starts the
 * intent, with the same index.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.zentelin.fullscreen.dialer.theme.SimSlotHelper;

class SimSlotSelectListener implements DialogInterface.OnClickListener {
        final MembersActivity activity;
        final Intent intent;

		SimSlotSelectListener(MembersActivity activity, Intent intent) {
			super();
			this.activity = activity;
			this.intent = intent;
		}

		public void onClick(DialogInterface dialog, int which) {
            new SimSlotHelper().applySimSlot(intent, which);
            intent.putExtra("com.android.phone.extra.slot", which);
            intent.putExtra("simSlot", which);

            activity.startActivity(intent);
            Log.d("_!callIntent", " = " + intent.getExtras());

        }
    }
