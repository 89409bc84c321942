/*
 * Toggles a member's marked state on a checkbox click. It reads the row's marked flag, group id
 * and number from the shared cursor and writes the opposite flag to the database. It then sets the
 * box to match and has the adapter re-query on the UI thread.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

class MemberCheckListener implements View.OnClickListener {
	final MemberCursorAdapter adapter;
    final MemberViewHolder holder;
    final Cursor cursor;
    final Context context;

    MemberCheckListener(MemberCursorAdapter adapter, MemberViewHolder holder, Cursor cursor, Context context) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.cursor = cursor;
		this.context = context;
	}

	public void onClick(final View view) {
		// bindView stores the row position on the delete button's tag, not the checkbox, so it is
		// read from there.
		final int position = (Integer) holder.deleteButton.getTag();
        cursor.moveToPosition(position);
		int checked = cursor.getInt(cursor.getColumnIndex(adapter.dbHelper.markedColumn));
		int groupId = cursor.getInt(cursor.getColumnIndex(adapter.dbHelper.memberGroupIdColumn));
		String number = cursor.getString(cursor.getColumnIndex(adapter.dbHelper.numberColumn));
		
		if(checked == 1){
			holder.checkBox.setChecked(false);
			adapter.dbHelper.setMemberMarked(groupId,number, 0);
		}
		else{
			holder.checkBox.setChecked(true);
			adapter.dbHelper.setMemberMarked(groupId,number, 1);
		}
		
		Activity activity = (Activity) context;
		activity.runOnUiThread(new MemberCursorSwapRunnable(this, groupId));
	}
}
