package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class OutgoingDelayClickListener implements View.OnClickListener {

    final ScreenDelayActivity activity;

    OutgoingDelayClickListener(ScreenDelayActivity screenDelayActivity) {

        this.activity = screenDelayActivity;
    }

    @Override
    public void onClick(View view) {

        if (activity.outgoingDelayText.getText().toString().matches(""))
            activity.outgoingDelayText.setText("600");
        else if (Integer.parseInt(activity.outgoingDelayText.getText().toString()) >= 1500)
            activity.outgoingDelayText.setText("1500");
        else if (Integer.parseInt(activity.outgoingDelayText.getText().toString()) <= 100)
            activity.outgoingDelayText.setText("100");
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putInt("outgoingdelay",
                Integer.parseInt(activity.outgoingDelayText.getText().toString()));
        editor.commit();
        Toast.makeText(activity, "Outgoing delay updated!", Toast.LENGTH_SHORT).show();
    }
}
