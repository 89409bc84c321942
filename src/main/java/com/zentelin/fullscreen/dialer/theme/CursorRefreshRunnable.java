/*
 * Carries a freshly queried contacts cursor to the UI thread and swaps it into whichever adapter
 * AllContactsFragment holds when run executes.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.database.Cursor;

class CursorRefreshRunnable implements Runnable
{
	final AllContactsFragment fragment;
	final Cursor cursor;
	
	CursorRefreshRunnable(AllContactsFragment allContactsFragment,Cursor cursor)
	{
		fragment=allContactsFragment;
		this.cursor=cursor;
	}
	
	@Override
	public void run() 
	{
		fragment.adapter.swapCursor(cursor);		
	}
	
}
