/*
 * Caches a contact row's name text view and container view, so binding skips repeated view
 * lookups.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.TextView;

class ContactViewHolder 
{
	View containerView; 
	TextView nameView;
}
