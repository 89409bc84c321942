/*
 * Copies the dial field's text to the system clipboard and confirms it with a short toast.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class CopyNumberLongClickListener implements View.OnLongClickListener {
    final DialpadFragment fragment;

    CopyNumberLongClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public boolean onLongClick(View v) {
        // API level 11 introduced android.content.ClipboardManager; older levels fall back to the
        // text-only android.text.ClipboardManager from the same system service.
        if (Build.VERSION.SDK_INT >= 11) {
            ((ClipboardManager) this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("number", this.fragment.numberText.getText().toString()));
        } else {
            ((android.text.ClipboardManager) this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.fragment.numberText.getText().toString());
        }
        Toast.makeText(this.fragment.activity.getApplicationContext(), this.fragment.numberText.getText().toString() + " copied", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it on release.
        return true;
    }
}
