package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for SmsActivity
 */

class AutoReplySaveClickListener implements View.OnClickListener {
    final SmsActivity activity;
    AutoReplySaveClickListener(SmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.handleSave();
        // Input is trimmed first; an empty text removes the saved auto-reply, so that
        // SendSmsClickListener sends the typed message instead of an empty one.
        activity.autoReplyText = activity.autoReplyInput.getText().toString().trim();
        activity.editor = activity.preferences.edit();
        if (!activity.autoReplyText.equals("") && activity.autoReplyText != null)
            activity.editor.putString("dangerString", activity.autoReplyText);
        else
            activity.editor.remove("dangerString");
        // commit() writes synchronously on the UI thread, unlike apply().
        activity.editor.commit();
    }
}
