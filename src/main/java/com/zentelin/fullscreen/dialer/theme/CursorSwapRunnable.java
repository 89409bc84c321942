/*
 * Posted to the UI thread to put a requeried group-membership cursor, through swapCursor, into the
 * adapter ContactGroupFragment holds at run time.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;

class CursorSwapRunnable implements Runnable
{
	final ContactGroupFragment fragment;
	final Cursor cursor;
	
	CursorSwapRunnable(ContactGroupFragment groupFragment,Cursor cursor)
	{
		fragment=groupFragment;
		this.cursor=cursor;
	}
	
	@Override
	public void run() 
	{
		fragment.adapter.swapCursor(cursor);	
	}
}
