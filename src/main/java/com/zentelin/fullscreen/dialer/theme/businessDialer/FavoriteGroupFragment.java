package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentelin.fullscreen.dialer.theme.R;

/**
 * Lists groups whose fav_group is 1. GroupPageChangeListener treats it as pager page 1.
 */
public class FavoriteGroupFragment extends Fragment {

    ListView listView;

    GroupDbHelper dbHelper;

    GroupListAdapter adapter;
    Cursor cursor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.fav_group_list, null);
        listView = (ListView) convertView.findViewById(R.id.fav_group);

        dbHelper = new GroupDbHelper(getActivity());
        cursor = dbHelper.getFavoriteGroups();
        // The list is hidden while there are no favorites.
        if (cursor.getCount() == 0) {
            listView.setVisibility(View.GONE);
        }
        adapter = new GroupListAdapter(getActivity(), cursor, 0);
        listView.setAdapter(adapter);

        return convertView;
    }

    /**
     * Called when page 1 is selected. Any exception is swallowed, so a call before onCreateView
     * does nothing.
     */
    public void refresh() {
        try {
            Cursor favoriteGroups = dbHelper.getFavoriteGroups();
            adapter.changeCursor(favoriteGroups);
            if (favoriteGroups.getCount() != 0)
                listView.setVisibility(View.VISIBLE);
            else listView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Cursor favoriteGroups = dbHelper.getFavoriteGroups();
        // Swaps on every resume, since favorites changed elsewhere can keep the same row count;
        // changeCursor closes the query it replaces. This path only ever makes the list visible,
        // never hides it.
        adapter.changeCursor(favoriteGroups);
        if (favoriteGroups.getCount() != 0)
            listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper, clears references and removes the fragment. Any failure along the
        // way, such as a missing activity, is ignored.
        try {
            dbHelper.close();
            dbHelper = null;
            listView.setAdapter(null);
            listView = null;

            adapter.release();
            adapter = null;
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }
}
