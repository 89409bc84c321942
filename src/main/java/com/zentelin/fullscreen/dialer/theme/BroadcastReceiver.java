package com.zentelin.fullscreen.dialer.theme;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zentelin.fullscreen.dialer.theme.quickbubble.ChatHeadService;

/**
 * Receives PHONE_STATE and NEW_OUTGOING_CALL. It reads the call settings from the "settings" file
 * into the fields CallStateListener and the caller-screen launchers use, registers a
 * CallStateListener for a ringing or outgoing call, and opens the incoming or outgoing caller
 * screen after its delay when that screen is switched on.
 */
public class BroadcastReceiver extends android.content.BroadcastReceiver {

    static int callState;
    boolean wasRinging;
    TelephonyManager telephonyManager;
    PhoneStateListener phoneStateListener;
    Intent chatHeadIntent;
    Intent callRecordIntent;
    boolean chatHeadEnabled;
    boolean callRecordEnabled;
    boolean blockEnabled;
    // Holds the block flags (stripped number -> true) as well as the call settings.
    SharedPreferences preferences;
    boolean wasScreenOn;
    boolean hideAllIdService;
    boolean hideCallerId;
    // Nothing sets the outgoing check, so the outgoing screen always opens when it is on.
    boolean outgoingCheckEnabled;
    boolean outgoingCheckPassed;

    @Override
    public void onReceive(Context context, Intent intent) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Defaults are the first-run values DialpadFragment writes.
        chatHeadEnabled = preferences.getBoolean("quickTool", true);
        callRecordEnabled = preferences.getBoolean("callRecord", false);
        blockEnabled = preferences.getBoolean("blockid", true);
        hideAllIdService = preferences.getBoolean("hideallid", false);
        wasScreenOn = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
        chatHeadIntent = new Intent(context, ChatHeadService.class);
        callRecordIntent = new Intent(context, CallRecordService.class);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Handler handler = new Handler();
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            listenToCall(context, intent);
            if (preferences.getBoolean("offonoutgoing", true)) {
                handler.postDelayed(new OutgoingCallLauncher(this, context, intent), preferences.getInt("outgoingdelay", 600));
            }
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            listenToCall(context, intent);
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // A number's own hide flag counts only while the hide-ID service is on.
            hideCallerId = preferences.getBoolean("hideid", true) && context.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE)
                    .getBoolean(PhoneNumberUtils.stripSeparators(number), false);
            if (preferences.getBoolean("offonincoming", true)) {
                handler.postDelayed(new IncomingCallLauncher(this, context, number), preferences.getInt("incomingdelay", 200));
            }
        }
    }

    // Off-hook and idle broadcasts register nothing: the listener of the ringing or outgoing
    // broadcast follows the call to its end and then unregisters itself.
    private void listenToCall(Context context, Intent intent) {
        phoneStateListener = new CallStateListener(this, context, intent);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
