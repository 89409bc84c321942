package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Opens the call recordings of the shown number; the number goes in a Bundle "numbers", list
 * "all_number".
 */
class RecordingClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    RecordingClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putStringArrayList("all_number", new ArrayList<>(Collections.singletonList(activity.numberExtra)));
        Intent intent = new Intent(activity, ContactCallRecording.class);
        intent.putExtra("numbers", extras);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
