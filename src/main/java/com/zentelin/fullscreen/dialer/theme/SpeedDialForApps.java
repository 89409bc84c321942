package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Order of the six messenger shortcuts that keys 4 to 9 of the dialpad show for a matched
 * contact. Slot i is key i + 4. Tapping a slot opens a picker of the six apps; a pick swaps the
 * slot with the slot that held the picked app (FirstAppPickClickListener to
 * SixthAppPickClickListener) and stores both as "app_pos<slot>" in "settings", where the dialpad
 * and the flagged-number popup read them.
 */
public class SpeedDialForApps extends Activity {
    /**
     * The default order, the one the readers use while no order is saved.
     */
    static final String[] DEFAULT_APPS = {"Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call", "SMS"};

    ImageView[] appIcons = new ImageView[6];
    TextView[] appLabels = new TextView[6];
    Dialog pickerDialog;
    TextView firstAppOption;
    TextView secondAppOption;
    TextView thirdAppOption;
    TextView fourthAppOption;
    TextView fifthAppOption;
    TextView sixthAppOption;
    ImageView swappedIcon;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    ThemeResources themeHelper;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speed_dial_for_apps);
        themeHelper = new ThemeResources(this);
        resources = themeHelper.getThemeResources();
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        editor = settings.edit();
        int[] iconIds = {R.id.app_icon_0, R.id.app_icon_1, R.id.app_icon_2, R.id.app_icon_3, R.id.app_icon_4, R.id.app_icon_5};
        int[] labelIds = {R.id.app_label_0, R.id.app_label_1, R.id.app_label_2, R.id.app_label_3, R.id.app_label_4, R.id.app_label_5};
        for (int i = 0; i < 6; i++) {
            appIcons[i] = (ImageView) findViewById(iconIds[i]);
            appLabels[i] = (TextView) findViewById(labelIds[i]);
            String app = settings.getString("app_pos" + i, DEFAULT_APPS[i]);
            // The tag holds the slot's app name; the pick listeners swap tags between slots.
            appIcons[i].setTag(app);
            setAppIcon(app, appIcons[i]);
            setAppLabel(app, appLabels[i]);
            appIcons[i].setOnClickListener(new AppSlotClickListener(this, i));
            // The readers use app_pos0..5 only once "app_pos" is set, so the marker and all six
            // slots go into the editor here; the first pick commits them with the swap.
            editor.putString("app_pos" + i, app);
        }
        editor.putString("app_pos", "set");
        findViewById(R.id.apps_close).setOnClickListener(new AppsCloseClickListener(this));
    }

    /**
     * Opens the picker of the six apps for one slot; each option's listener reads that option.
     */
    void showAppPicker(ImageView icon, int position, TextView label) {
        pickerDialog = new Dialog(this);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.setContentView(R.layout.app_picker);
        firstAppOption = (TextView) pickerDialog.findViewById(R.id.first_app);
        secondAppOption = (TextView) pickerDialog.findViewById(R.id.second_app);
        thirdAppOption = (TextView) pickerDialog.findViewById(R.id.third_app);
        fourthAppOption = (TextView) pickerDialog.findViewById(R.id.fourth_app);
        fifthAppOption = (TextView) pickerDialog.findViewById(R.id.fifth_app);
        sixthAppOption = (TextView) pickerDialog.findViewById(R.id.sixth_app);
        firstAppOption.setText(DEFAULT_APPS[0]);
        secondAppOption.setText(DEFAULT_APPS[1]);
        thirdAppOption.setText(DEFAULT_APPS[2]);
        fourthAppOption.setText(DEFAULT_APPS[3]);
        fifthAppOption.setText(DEFAULT_APPS[4]);
        sixthAppOption.setText(DEFAULT_APPS[5]);
        firstAppOption.setOnClickListener(new FirstAppPickClickListener(this, icon, label, position));
        secondAppOption.setOnClickListener(new SecondAppPickClickListener(this, icon, label, position));
        fourthAppOption.setOnClickListener(new FourthAppPickClickListener(this, icon, label, position));
        sixthAppOption.setOnClickListener(new SixthAppPickClickListener(this, icon, label, position));
        thirdAppOption.setOnClickListener(new ThirdAppPickClickListener(this, icon, label, position));
        fifthAppOption.setOnClickListener(new FifthAppPickClickListener(this, icon, label, position));
        pickerDialog.show();
    }

    /**
     * The slot icon currently holding this app.
     */
    ImageView findAppIcon(String app) {
        return appIcons[findAppPosition(app)];
    }

    int findAppPosition(String app) {
        for (int i = 0; i < 6; i++) {
            if (appIcons[i].getTag().toString().equals(app)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The same icons the dialpad keys show for each app.
     */
    void setAppIcon(String app, ImageView icon) {
        switch (app) {
            case "Whatsapp":
                icon.setImageDrawable(themeHelper.getDrawable2("whatsapp_speeddial", resources));
                break;
            case "Hike":
                icon.setImageDrawable(themeHelper.getDrawable2("hike_speeddial", resources));
                break;
            case "Viber":
                icon.setImageDrawable(themeHelper.getDrawable2("viber_icon_png", resources));
                break;
            case "Skype":
                icon.setImageDrawable(themeHelper.getDrawable2("skype_icon_png", resources));
                break;
            case "Whatsapp Call":
                icon.setImageDrawable(themeHelper.getDrawable2("whatsapp_call_icon", resources));
                break;
            case "SMS":
                icon.setImageDrawable(themeHelper.getDrawable2("msg_speeddial", resources));
                break;
        }
    }

    void setAppLabel(String app, TextView label) {
        label.setText(app);
    }
}
