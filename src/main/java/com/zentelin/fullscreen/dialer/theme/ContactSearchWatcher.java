package com.zentelin.fullscreen.dialer.theme;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for DetailNavigation's search field
 */
class ContactSearchWatcher implements TextWatcher {
    final DetailNavigation navigation;

    ContactSearchWatcher(DetailNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        navigation.filterList(s.toString());
    }
}
