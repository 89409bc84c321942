package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class IncomingDelayClickListener implements View.OnClickListener {

    final ScreenDelayActivity activity;

    IncomingDelayClickListener(ScreenDelayActivity screenDelayActivity) {

        this.activity = screenDelayActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.incomingDelayText.getText().toString().matches(""))
            activity.incomingDelayText.setText("500");
        else if (Integer.parseInt(activity.incomingDelayText.getText().toString()) >= 1000)
            activity.incomingDelayText.setText("1000");
        else if (Integer.parseInt(activity.incomingDelayText.getText().toString()) <= 10)
            activity.incomingDelayText.setText("10");
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putInt("incomingdelay",
                Integer.parseInt(activity.incomingDelayText.getText().toString()));
        editor.commit();
        Toast.makeText(activity, "Incoming delay updated!", Toast.LENGTH_SHORT).show();
    }
}
