/*
 * Starts deleting a member when its delete button is clicked. It moves the shared cursor to the
 * row in the button's tag, reads the number and group id, and plays the push-out animation.
 * MemberDeleteRunnable is posted 550 ms later.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.fullscreen.dialer.theme.R;

class MemberDeleteListener implements View.OnClickListener {

    final MemberCursorAdapter adapter;
    final Cursor cursor;
    final Context context;

    MemberDeleteListener(MemberCursorAdapter adapter, Cursor cursor, Context context) {
        super();
        this.adapter = adapter;
        this.cursor = cursor;
        this.context = context;
    }

    public void onClick(final View view) {
        final int position = (Integer) view.getTag();
        cursor.moveToPosition(position);
        final String num = cursor.getString(cursor.getColumnIndex(adapter.dbHelper.numberColumn));
        final int groupId = cursor.getInt(cursor.getColumnIndex(adapter.dbHelper.memberGroupIdColumn));

        Animation pushOutAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.push_out_to_right);
        pushOutAnimation.setRepeatCount(0);

        view.startAnimation(pushOutAnimation);


        // The delay lets the animation play before removal. The values read above are passed along
        // because the cursor may be swapped by then.
        view.postDelayed(new MemberDeleteRunnable(this, view, groupId, num), 550);
	}
}
