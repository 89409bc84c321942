/*
 * Handles a pick in the number list by putting the chosen number into the shared note intent and
 * starting the note dialog.
 */
package com.zentelin.fullscreen.dialer.theme.quickbubble;

import android.content.DialogInterface;
import android.content.Intent;

class NumberSelectListener implements DialogInterface.OnClickListener {
  final AddNoteClickListener clickListener;
  final Intent intent;

  NumberSelectListener(AddNoteClickListener addNoteClickListener, Intent intent) {
    this.clickListener = addNoteClickListener;
    this.intent = intent;
  }

  public void onClick(DialogInterface dialog, int which) {
    // which indexes numbers directly, since the dialog items were built from that list in the same
    // order.
    this.intent.putExtra("number", this.clickListener.activity.numbers.get(which));
    this.clickListener.activity.startActivity(this.intent);
  }
}
