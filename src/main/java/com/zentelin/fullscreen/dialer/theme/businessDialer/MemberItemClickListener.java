/*
 * Handles a tap on a member row. When BusinessCallService is not running, it asks whether to call
 * only this member or to start the call run from here. Otherwise it only shows a toast.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
		final MembersActivity activity;

	MemberItemClickListener(MembersActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("_!itemclick", " = " + position);
		
		if(!activity.isMyServiceRunning(BusinessCallService.class,activity.getApplicationContext())){
		
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
			 
			alertDialogBuilder.setMessage("Do you want to call only this member or start calling all members from here?");
			// The tapped list position goes to both choices: as the start index for the run, or as
			// the row to dial.
			alertDialogBuilder.setPositiveButton("Start from here",new StartFromHereListener(this,position));
			alertDialogBuilder.setNegativeButton("Only this member", new CallOnlyThisListener(this,position));
			alertDialogBuilder.show().show();
		}
		else
			Toast.makeText(activity.getApplicationContext(), "Call is already Running", Toast.LENGTH_SHORT).show();
	}
}
