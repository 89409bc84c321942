package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentelin.fullscreen.dialer.theme.quickbubble.ViewContactNote;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Opens the notes of the shown number; the number goes in a Bundle "numbers", list "all_number".
 */
class NoteClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    NoteClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putStringArrayList("all_number", new ArrayList<>(Collections.singletonList(activity.numberExtra)));
        Intent intent = new Intent(activity, ViewContactNote.class);
        intent.putExtra("numbers", extras);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
