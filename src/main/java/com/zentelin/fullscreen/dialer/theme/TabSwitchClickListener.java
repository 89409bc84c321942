package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {

    final ContactsFragment fragment;

    TabSwitchClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Switches the pager to page index 2 and sets the favourite-pick flag.
        Starting_Activity.viewPager.setCurrentItem(2);
        AppFlags.pickingFavorite = true;
    }

}
