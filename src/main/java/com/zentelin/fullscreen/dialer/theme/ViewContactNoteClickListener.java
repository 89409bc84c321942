/*
 * Opens ViewContactNote for the fragment's contact, passing displayNumbers as "all_number" inside
 * a Bundle under the "numbers" extra, the same way CallRecordingClickListener does.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentelin.fullscreen.dialer.theme.quickbubble.ViewContactNote;

class ViewContactNoteClickListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    ViewContactNoteClickListener(ContactDetailFragment contactDetailFragment) {
        this.fragment = contactDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putStringArrayList("all_number", fragment.displayNumbers);
        Intent i = new Intent(fragment.getActivity(),
                ViewContactNote.class);
        i.putExtra("numbers", extras);
        fragment.getActivity().startActivity(i);
        // Called right after startActivity so the slide-in transition applies to that launch.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft,
                R.anim.hold);
    }
}
