package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * The automatic run: dials the members of a group one after another, from "position" on, in
 * the list given by "group_id" and "filterFlag". CallStateListener restarts AutoDialTicker after
 * each call; the ticker dials the next member when its count is up.
 */
public class BusinessCallService extends Service {

    Cursor memberCursor;
    GroupDbHelper dbHelper;
    int groupId;

    int elapsedMillis = 0;
    /**
     * Set while an incoming call rings.
     */
    boolean ringing = false;

    Handler dialHandler = new Handler();
    Runnable dialRunnable = new DialMemberRunnable(this);
    Handler tickHandler = new Handler();
    Runnable tickRunnable = new AutoDialTicker(this);

    TelephonyManager telephonyManager;
    CallStateListener callStateListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int position = intent.getIntExtra("position", 0);
        groupId = intent.getIntExtra("group_id", 0);
        int filterFlag = intent.getIntExtra("filterFlag", 0);

        dbHelper = new GroupDbHelper(this);
        // The same lists as MemberCursorAdapter.queryMembers, so position is the row the user saw.
        switch (filterFlag) {
            case 1:
                memberCursor = dbHelper.getMarkedMembers(groupId);
                break;
            case 2:
                memberCursor = dbHelper.getPendingMembers(groupId);
                break;
            default:
                memberCursor = dbHelper.getMembers(groupId);
        }

        callStateListener = new CallStateListener(this, this, memberCursor);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        if (memberCursor.moveToPosition(position))
            dialHandler.post(dialRunnable);
        else
            stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        dialHandler.removeCallbacks(dialRunnable);
        tickHandler.removeCallbacks(tickRunnable);
        memberCursor.close();
    }
}
