package com.zentelin.fullscreen.dialer.theme;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page 1: the flagged numbers (RecentCallsFragment) above the call log (CallLogFragment). Its
 * layout holds the bar views both lists look up through the activity (button_edit_done,
 * calllog_btn_Cancel, btn_edit, intro_for_recent, flag_intro).
 */
public class RecentFragment extends Fragment {
    ThemeResources themeHelper;
    Resources resources;
    RecentCallsFragment flaggedList;
    CallLogFragment callLogList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flaggedList = new RecentCallsFragment();
        callLogList = new CallLogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_host, container, false);
        themeHelper = new ThemeResources(getActivity());
        resources = themeHelper.getThemeResources();
        // Committed, not run now: the lists look up the bar views through the activity, so this
        // view must be in the pager first. Both put a listener on button_edit_done in onStart; the
        // call log is added last, so its Edit/Done listener is the one that stays.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flagged_list, flaggedList)
                .replace(R.id.call_log_list, callLogList)
                .commitAllowingStateLoss();
        return view;
    }

    /**
     * Runs when the page is selected: hides the host's hint, marks the recents tab, and rebuilds
     * both lists' views so numbers flagged or unflagged meanwhile show (the flagged list reads
     * its table when its view is made, and sets no adapter when it is empty, so the old one is
     * dropped first). The call log is re-attached last for the same reason as above.
     */
    void refresh() {
        try {
            Starting_Activity activity = (Starting_Activity) getActivity();
            activity.hintImage.setAnimation(null);
            activity.hintImage.setVisibility(View.GONE);
            activity.hintOverlay.setVisibility(View.GONE);
            activity.keypadTab.setBackground(themeHelper.getDrawable2("keypad", resources));
            activity.recentsTab.setBackground(themeHelper.getDrawable2("recentcalls_s", resources));
            activity.favoritesTab.setBackground(themeHelper.getDrawable2("favorites", resources));
            activity.contactsTab.setBackground(themeHelper.getDrawable2("contacts", resources));
            activity.voicemailTab.setBackground(themeHelper.getDrawable2("voicemailsettings", resources));
        } catch (Exception e) {
        }
        flaggedList.setListAdapter(null);
        getChildFragmentManager().beginTransaction()
                .detach(flaggedList).detach(callLogList)
                .attach(flaggedList).attach(callLogList)
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (themeHelper != null) {
            themeHelper.clearCache();
        }
    }
}
