/*
 * Routes a click to the contact screen's own back handling, as if Back were pressed.
 */
package com.zentelin.fullscreen.dialer.theme.quickbubble;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
  final ViewContactNote activity;

  public void onClick(View v) {
    this.activity.onBackPressed();
  }

  BackPressClickListener(ViewContactNote activity) {
    this.activity = activity;
  }
}
