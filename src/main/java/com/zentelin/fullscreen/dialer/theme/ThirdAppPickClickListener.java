/*
 * Swaps apps between two slots when the picker's third option is chosen. The tapped slot takes the
 * chosen app, and the slot that held the chosen app takes the tapped slot's old app. Both icons
 * and labels are redrawn from their tags, both "app_pos" keys are committed, and then the picker
 * closes.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * OnClickListener for SpeedDialForApps
 */

class ThirdAppPickClickListener implements View.OnClickListener {
    final SpeedDialForApps apps;
    final ImageView imageView;
    final int position;
    final TextView textView;
    ThirdAppPickClickListener(SpeedDialForApps apps, ImageView imageView, TextView textView, int position) {
        this.apps = apps;
        this.imageView = imageView;
        this.textView = textView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Swaps the chosen app with the app in this slot
        apps.swappedIcon = apps.findAppIcon(apps.thirdAppOption.getText().toString());
        int pos = apps.findAppPosition(apps.thirdAppOption.getText().toString());
        // Saved here before the next line overwrites this slot's tag.
        apps.swappedIcon.setTag(imageView.getTag().toString());
        imageView.setTag(apps.thirdAppOption.getText());
        apps.setAppIcon(imageView.getTag().toString(),
                imageView);
        apps.setAppLabel(imageView.getTag().toString(), textView);
        apps.setAppIcon(apps.swappedIcon.getTag().toString(),
                apps.swappedIcon);
        apps.setAppLabel(apps.swappedIcon.getTag().toString(), apps.appLabels[pos]);
        // E.g. choosing slot 2's app from slot 5 stores slot 5's old app under app_pos2 and the
        // chosen app under app_pos5.
        apps.editor.putString("app_pos" + pos, apps.swappedIcon.getTag().toString());
        apps.editor.putString("app_pos" + position, apps.thirdAppOption
                .getText().toString());
        apps.editor.commit();
        apps.pickerDialog.dismiss();
    }
}
