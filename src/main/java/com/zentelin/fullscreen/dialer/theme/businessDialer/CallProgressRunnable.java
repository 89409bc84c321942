/*
 * Drives the circular call progress ring on MembersActivity. Each run advances elapsed time by 100
 * ms and the angle by 3.6 degrees unless paused. While BusinessCallService runs, it reposts itself
 * every 100 ms.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import com.zentelin.fullscreen.dialer.theme.R;

class CallProgressRunnable implements Runnable {
	final MembersActivity activity;

	CallProgressRunnable(MembersActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 3.6 degrees per 100 ms tick: a full circle after 10 seconds
		if(!MembersActivity.isPaused){
			activity.elapsedTime += 100;
			activity.progressAngle += 3.6f;
		}
		// At exactly 10000 ms the counters reset, the ring is filled and disabled, and the
		// runnable is not reposted.
		if(activity.elapsedTime == 10000){
			activity.elapsedTime = 0;
			activity.progressAngle = 0;
			activity.callProgress.setProgress(360);
			activity.callProgress.setEnabled(false);
			activity.playPauseButton.setImageResource(R.drawable.play);
		}
		else {
			// Once the service stops, the runnable is not reposted and the ring stays where it is.
			if (activity.isMyServiceRunning(BusinessCallService.class,activity.getApplicationContext())) {
				activity.callProgress.setProgress((int)activity.progressAngle);
				activity.handler.postDelayed(this, 100);
			}
		}
	}
}
