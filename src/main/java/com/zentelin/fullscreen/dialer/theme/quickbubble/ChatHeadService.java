package com.zentelin.fullscreen.dialer.theme.quickbubble;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.zentelin.fullscreen.dialer.theme.R;
import com.zentelin.fullscreen.dialer.theme.SendSmsActivity;

/**
 * The quick bubble shown over the call screen while a call is on. A tap on the bubble shows or
 * hides the call tools: a note for the caller's number (TakeNoteDialogActivity) and an SMS reply
 * (SendSmsActivity). Started and stopped by CallStateListener with the extra "number".
 */
public class ChatHeadService extends Service implements View.OnClickListener {

    WindowManager windowManager;
    View chatHead;
    View tools;
    String number;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        chatHead = LayoutInflater.from(this).inflate(R.layout.chat_head, null);
        tools = chatHead.findViewById(R.id.chat_head_tools);
        chatHead.findViewById(R.id.chat_head_bubble).setOnClickListener(this);
        chatHead.findViewById(R.id.chat_head_note).setOnClickListener(this);
        chatHead.findViewById(R.id.chat_head_sms).setOnClickListener(this);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(chatHead, params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        number = intent.getStringExtra("number");
        return START_NOT_STICKY;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.chat_head_bubble) {
            tools.setVisibility(tools.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        Intent intent = new Intent(this, view.getId() == R.id.chat_head_note ? TakeNoteDialogActivity.class : SendSmsActivity.class);
        intent.putExtra("number", number);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        tools.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(chatHead);
        super.onDestroy();
    }
}
