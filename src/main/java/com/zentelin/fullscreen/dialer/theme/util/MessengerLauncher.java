package com.zentelin.fullscreen.dialer.theme.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

/**
 * Opens a messenger app for one number: WhatsApp chat and call, Hike, Viber, Skype and SMS. When
 * the app is missing it says so and opens the app's store page, as CalllogDetailActivity does.
 */
public class MessengerLauncher {
    private static final String WHATSAPP_CALL_MIMETYPE = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call";
    private final Context context;

    public MessengerLauncher(Context context) {
        this.context = context;
    }

    /** Exactly one leading zero is dropped, as in CalllogDetailActivity.sendWhatsAppMessage. */
    public void openWhatsappChat(String number) {
        chat("com.whatsapp", "WhatsApp", number.startsWith("0") ? number.substring(1) : number);
    }

    public void openHikeChat(String number) {
        chat("com.bsb.hike", "Hike", number);
    }

    public void openViber(String number) {
        chat("com.viber.voip", "Viber", number);
    }

    public void openSkype(String number) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + number + "?call"));
        launch("com.skype.raider", "Skype", intent);
    }

    /** Calls through the WhatsApp call row that WhatsApp keeps in the contacts for the number. */
    public void startWhatsappCall(String number) {
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data._ID},
                ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.Data.DATA1 + " LIKE ?",
                new String[]{WHATSAPP_CALL_MIMETYPE, "%" + number.replaceAll("[^0-9]", "") + "%"}, null);
        if (cursor != null && cursor.moveToFirst()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, cursor.getString(0)), WHATSAPP_CALL_MIMETYPE);
            cursor.close();
            launch("com.whatsapp", "WhatsApp", intent);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            Toast.makeText(context, "WhatsApp call is not available for this number", Toast.LENGTH_SHORT).show();
        }
    }

    public void sendSms(String number) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + number)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the message composer with the number as its address. */
    public void sendMessage(String number) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("address", number);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void chat(String packageName, String appName, String number) {
        launch(packageName, appName, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    private void launch(String packageName, String appName, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            intent.setPackage(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, appName + " not Installed", Toast.LENGTH_SHORT).show();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
