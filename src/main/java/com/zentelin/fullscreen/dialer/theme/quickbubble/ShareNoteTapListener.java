package com.zentelin.fullscreen.dialer.theme.quickbubble;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareNoteTapListener implements View.OnClickListener {
  final TakeNoteDialogActivity activity;

  public void onClick(View v) {
    // An empty note shows a short toast instead of opening the share chooser.
    if (this.activity.noteInput.getText().toString().length() > 0) {
      // Cleared before the chooser opens, because the chooser pauses this activity.
      this.activity.closeOnPause = false;
      Intent i = new Intent();
      i.setAction("android.intent.action.SEND");
      i.setType("text/plain");
      i.putExtra("android.intent.extra.TEXT", this.activity.noteInput.getText().toString());
      this.activity.startActivity(Intent.createChooser(i, "Share via"));
      return;
    }
    Toast.makeText(this.activity, "Please enter some note!", Toast.LENGTH_SHORT).show();
  }

  ShareNoteTapListener(TakeNoteDialogActivity activity) {
    this.activity = activity;
  }
}
