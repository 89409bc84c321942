/*
 * Routes a dialog choice to AddNewContactActivity: item 0 launches the camera, and every other
 * value of which, including negative button codes, opens the gallery picker.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

class DialogChoiceListener implements DialogInterface.OnClickListener
{
	final AddNewContactActivity activity;
	DialogChoiceListener(AddNewContactActivity activity)
	{ 
		this.activity=activity;
	}
	
    @Override 
    public void onClick(DialogInterface dialog,int which)
    {
         if (which == 0) 
              activity.launchCamera();
         else 
              activity.pickImageFromGallery();    
    }
}
