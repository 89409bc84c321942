/*
 * Receives a broadcast after each call in a run. While members remain, it re-enables the
 * MembersActivity progress ring, restarts CallProgressRunnable and shows the pause icon. After the
 * last member, it stops BusinessCallService and asks whether to restart, handing a yes to
 * RestartCallsListener.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.zentelin.fullscreen.dialer.theme.R;

class CallCompletionReceiver extends BroadcastReceiver {
	final MembersActivity activity;
    
    CallCompletionReceiver(MembersActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("pos", -999) + 1; // next position to be called
		int memberCount = intent.getIntExtra("count", -999);
		// Example: with pos 3 and count 5, position is 4, so another call follows; pos 4 gives 5,
		// which equals count and ends the run.
		if(position != memberCount) {
			activity.callProgress.setEnabled(true);
			activity.handler.postDelayed(activity.progressRunnable, 0);
			activity.playPauseButton.setImageResource(R.drawable.pause);
		}
		else {
			try {
				activity.stopService(new Intent(activity.getApplicationContext(), BusinessCallService.class));
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
				alertDialogBuilder.setMessage("All calls are completed. Do you want to restart calls?");
				alertDialogBuilder.setPositiveButton("Yes",new RestartCallsListener(this));
				alertDialogBuilder.setNegativeButton("No", null);
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			} catch (Exception ex) {
				
			}
		}
    }
}
