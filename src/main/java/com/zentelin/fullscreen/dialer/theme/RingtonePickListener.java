package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * The ringtone row of the new-contact form: picks an audio file. The result comes back to
 * onActivityResult as ringtoneRequestCode (999), with the picked item's URI in getData().
 */
class RingtonePickListener implements View.OnClickListener {
    final AddNewContactActivity activity;

    RingtonePickListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, activity.ringtoneRequestCode);
    }
}
