/*
 * Runs once a second on the service's tick handler, counting elapsed time and handing off to the
 * dial runnable, or stopping the service at the end of the member list.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Intent;

class AutoDialTicker implements Runnable {

    final BusinessCallService service;

    AutoDialTicker(BusinessCallService service) {
        this.service = service;
    }

    @Override
    public void run() {

        // At position 2 of count 3 no row remains to dial, so the service stops and nothing is
        // re-posted.
        if (service.memberCursor.getPosition() + 1 == service.memberCursor.getCount()) {


            service.stopService(new Intent(service, BusinessCallService.class));
        } else {
            // While the members screen is paused the count holds still, so ticking goes on without
            // ever reaching 11000.
            if (!MembersActivity.isPaused) {
                service.elapsedMillis = service.elapsedMillis + 1000;
            }


            // Dial the next member once 11 seconds have elapsed, otherwise keep ticking every second
            if (service.elapsedMillis == 11000) {


                if (service.memberCursor.moveToNext()) {

                    service.dialHandler.postDelayed(service.dialRunnable, 0);
                    service.elapsedMillis = 0;
                }


            } else
                service.tickHandler.postDelayed(this, 1000);
        }

    }
}
