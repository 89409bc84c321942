package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Page 2: a search field and a list picker over either all contacts (AllContactsFragment) or the
 * members of one contact group (ContactGroupFragment). The search text filters the list shown.
 */
public class DetailNavigation extends Fragment {
    /**
     * Set when a contact's detail screen is opened from the lists of this page.
     */
    static boolean detailOpened = false;

    ThemeResources themeHelper;
    Resources resources;
    EditText searchText;
    Spinner listPicker;
    /**
     * Group ids in picker order; entry 0 stands for "All contacts".
     */
    ArrayList<Long> groupIds = new ArrayList<>();
    int shownList = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_navigation, container, false);
        themeHelper = new ThemeResources(getActivity());
        resources = themeHelper.getThemeResources();
        searchText = (EditText) view.findViewById(R.id.search_contacts);
        listPicker = (Spinner) view.findViewById(R.id.group_picker);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("All contacts");
        groupIds.clear();
        groupIds.add(0L);
        Cursor groups = getActivity().getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
                new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE},
                ContactsContract.Groups.DELETED + "=0", null, ContactsContract.Groups.TITLE);
        if (groups != null) {
            while (groups.moveToNext()) {
                groupIds.add(groups.getLong(0));
                titles.add(groups.getString(1));
            }
            groups.close();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listPicker.setAdapter(adapter);

        shownList = -1;
        showList(0);
        listPicker.setOnItemSelectedListener(new GroupPickerListener(this));
        searchText.addTextChangedListener(new ContactSearchWatcher(this));
        return view;
    }

    /**
     * Shows list 0 (all contacts) or the group at that picker position. The search is cleared
     * first, since the new list starts unfiltered.
     */
    void showList(int position) {
        if (position == shownList) {
            return;
        }
        shownList = position;
        searchText.setText("");
        Fragment list;
        if (position == 0) {
            list = new AllContactsFragment();
        } else {
            list = new ContactGroupFragment();
            Bundle arguments = new Bundle();
            // ContactGroupFragment reads the id with getInt.
            arguments.putInt("group_id", groupIds.get(position).intValue());
            list.setArguments(arguments);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.contacts_list, list).commitAllowingStateLoss();
    }

    /**
     * Passes the search text to whichever list is shown.
     */
    void filterList(String text) {
        Fragment list = getChildFragmentManager().findFragmentById(R.id.contacts_list);
        if (list instanceof AllContactsFragment) {
            ((AllContactsFragment) list).filterContacts(text);
        } else if (list instanceof ContactGroupFragment) {
            ((ContactGroupFragment) list).filterContacts(text);
        }
    }

    /**
     * Runs when the page is selected: hides the host's hint and marks the contacts tab.
     */
    void refresh() {
        try {
            Starting_Activity activity = (Starting_Activity) getActivity();
            activity.hintImage.setAnimation(null);
            activity.hintImage.setVisibility(View.GONE);
            activity.hintOverlay.setVisibility(View.GONE);
            activity.keypadTab.setBackground(themeHelper.getDrawable2("keypad", resources));
            activity.recentsTab.setBackground(themeHelper.getDrawable2("recentcalls", resources));
            activity.favoritesTab.setBackground(themeHelper.getDrawable2("favorites", resources));
            activity.contactsTab.setBackground(themeHelper.getDrawable2("contacts_s", resources));
            activity.voicemailTab.setBackground(themeHelper.getDrawable2("voicemailsettings", resources));
        } catch (Exception e) {
        }
        // The page stays alive, so a display-by-last-name change in the settings rebuilds the list here.
        Fragment list = getChildFragmentManager().findFragmentById(R.id.contacts_list);
        if (list instanceof AllContactsFragment && ((AllContactsFragment) list).sortByLastName
                != getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("display_by_lastname", true)) {
            shownList = -1;
            showList(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (themeHelper != null) {
            themeHelper.clearCache();
        }
    }
}
