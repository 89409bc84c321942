package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The starred contacts shown on the favorites tab, with an Edit/Done button and a button that
 * switches to the contacts tab to pick a new favorite. A tap opens the contact's details.
 */
public class ContactsFragment extends ListFragment {

    boolean editing;
    TextView editButton;
    ThemeResources themeHelper;
    Resources resources;
    /**
     * Read from "display_by_lastname", as the contacts tab does: it picks the primary or the
     * alternative name column and sort key.
     */
    boolean displayNameFirst;
    Cursor cursor;
    ContactsAdapter adapter;
    /**
     * The list's scroll state, kept across a reload.
     */
    Parcelable listState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorites_list, container, false);
        themeHelper = new ThemeResources(getActivity());
        resources = themeHelper.getThemeResources();
        editButton = (TextView) view.findViewById(R.id.favorites_edit);
        editButton.setText(themeHelper.getString2("edit_text", resources));
        editButton.setTextColor(themeHelper.getColor2("favourite_text", resources));
        editButton.setOnClickListener(new EditToggleClickListener(this));

        ImageView addButton = (ImageView) view.findViewById(R.id.favorites_add);
        addButton.setBackground(themeHelper.getDrawable2("add", resources));
        addButton.setOnClickListener(new TabSwitchClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getListView().setOnItemLongClickListener(new ContactItemLongClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Favorites may have changed on the detail screen while this tab was away.
        refresh();
    }

    /**
     * Re-queries the starred contacts and rebuilds the adapter, keeping the editing state and the
     * scroll position.
     */
    void refresh() {
        // Read on each refresh: the setting may change while this page stays alive.
        displayNameFirst = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("display_by_lastname", true);
        if (adapter != null) {
            listState = getListView().onSaveInstanceState();
        }
        cursor = queryStarred(getActivity(), displayNameFirst);
        adapter = new ContactsAdapter(getActivity(), editing, cursor, listState, displayNameFirst, themeHelper, resources);
        setListAdapter(adapter);
        if (listState != null) {
            getListView().onRestoreInstanceState(listState);
        }
    }

    /**
     * The starred contacts with the columns EditToggleClickListener uses: 0 name, 1 _ID,
     * 2 HAS_PHONE_NUMBER, 3 PHOTO_ID.
     */
    static Cursor queryStarred(Context context, boolean displayNameFirst) {
        String[] projection = new String[]{displayNameFirst ? ContactsContract.Contacts.DISPLAY_NAME : ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE,
                ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
        return context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection,
                ContactsContract.Contacts.STARRED + "=?", new String[]{"1"},
                displayNameFirst ? ContactsContract.Contacts.SORT_KEY_PRIMARY : ContactsContract.Contacts.SORT_KEY_ALTERNATIVE);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The adapter's row id is the contact's _ID.
        Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
        intent.setData(android.content.ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
        intent.putExtra("backlabel", "Favorites");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            setListAdapter(null);
            themeHelper.clearCache();
            themeHelper = null;
            resources = null;
        } catch (Exception e) {
        }
    }
}
