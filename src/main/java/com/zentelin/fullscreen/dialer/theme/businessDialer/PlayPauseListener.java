/*
 * Toggles the static MembersActivity.isPaused flag and swaps the button icon. CallProgressRunnable
 * reads the flag and stops advancing the ring while it is set.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.R;

class PlayPauseListener implements View.OnClickListener {
	final MembersActivity activity;

    PlayPauseListener(MembersActivity activity) {
		super();
		this.activity = activity;
	}

    public void onClick(View view) {
		if(MembersActivity.isPaused){
			MembersActivity.isPaused = false;
			activity.playPauseButton.setImageResource(R.drawable.pause);
		}
		else{
			MembersActivity.isPaused = true;
			activity.playPauseButton.setImageResource(R.drawable.play);
		}
		
	}
}
