package com.zentelin.fullscreen.dialer.theme;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters ListOfFacebookFriend's list by the typed name.
 */
class FriendSearchWatcher implements TextWatcher {

    final ListOfFacebookFriend activity;

    FriendSearchWatcher(ListOfFacebookFriend activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.friendsFilter.filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
