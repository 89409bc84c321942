package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemSelectedListener for DetailNavigation's list picker
 */
class GroupPickerListener implements AdapterView.OnItemSelectedListener {
    final DetailNavigation navigation;

    GroupPickerListener(DetailNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        navigation.showList(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
