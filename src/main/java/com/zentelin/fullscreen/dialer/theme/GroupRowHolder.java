/*
 * Caches a group member row's name and container views, plus the owning fragment, all set once in
 * GroupContactsAdapter.newView.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.TextView;

class GroupRowHolder 
{
	final ContactGroupFragment fragment;
	
	GroupRowHolder(ContactGroupFragment groupFragment)
	{
	  fragment=groupFragment;	
	}
	
	TextView nameView;
	View containerView; 
}
