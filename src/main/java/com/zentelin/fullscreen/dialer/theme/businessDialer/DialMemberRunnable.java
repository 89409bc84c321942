package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

/**
 * Dials the member under the service's cursor with the dual-SIM settings and marks it pending.
 * On "always ask" the SIM dialog (shown over other apps) places the call instead.
 */
class DialMemberRunnable implements Runnable {

    final BusinessCallService service;

    DialMemberRunnable(BusinessCallService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String number = service.memberCursor.getString(
                service.memberCursor.getColumnIndex(service.dbHelper.numberColumn));
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + Uri.encode(number)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (MembersActivity.applySimSettings(service, intent)) {
            service.startActivity(intent);
            service.dbHelper.setMemberPending(service.groupId, number, 1);
        } else {
            final CharSequence[] items = {"SIM 1", "SIM 2"};
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(service, android.R.style.Theme_Holo_Light_Dialog));
            builder.setTitle("Select SIM");
            builder.setItems(items, new SimSlotClickListener(service, intent, service, number));
            AlertDialog dialog = builder.create();
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
        }
    }
}
