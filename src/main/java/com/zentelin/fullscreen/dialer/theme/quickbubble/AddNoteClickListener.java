/*
 * Starts the note dialog for a contact, setting its "number" extra directly when the contact has
 * exactly one number, or after the user picks one from a list dialog.
 */
package com.zentelin.fullscreen.dialer.theme.quickbubble;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zentelin.fullscreen.dialer.theme.R;

class AddNoteClickListener implements View.OnClickListener {
  final ViewContactNote activity;

  public void onClick(View view) {
    final Intent intent = new Intent(this.activity, TakeNoteDialogActivity.class);
    // Set before either branch, so it is already true even if the user then dismisses the number
    // picker.
    this.activity.openingNoteDialog = true;
    if (this.activity.numbers.size() == 1) {
      intent.putExtra("number", this.activity.numbers.get(0));
      this.activity.startActivity(intent);
      return;
    }
    final CharSequence[] numbers = this.activity.numbers.toArray(new CharSequence[this.activity.numbers.size()]);
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle);
    builder.setTitle("Select Number");
    builder.setItems(numbers, new NumberSelectListener(this, intent));
    builder.show().show();
  }

  AddNoteClickListener(ViewContactNote activity) {
    this.activity = activity;
  }
}
