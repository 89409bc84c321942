package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentelin.fullscreen.dialer.theme.R;

/**
 * Lists every group. GroupPageChangeListener treats it as pager page 0.
 */
public class AllGroupFragment extends Fragment {

    ListView listView;

    GroupDbHelper dbHelper;

    ItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.all_group_list, container, false);
        listView = (ListView) convertView.findViewById(R.id.all_group);
        convertView.findViewById(R.id.new_group).setOnClickListener(new NewGroupClickListener(this));

        dbHelper = new GroupDbHelper(getActivity());
        adapter = new ItemAdapter(getActivity(), dbHelper.getAllGroups());
        listView.setAdapter(adapter);

        return convertView;
    }

    /**
     * Called when page 0 is selected, when the screen comes back and after a group is created.
     */
    public void refresh() {
        adapter.changeCursor(dbHelper.getAllGroups());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A group saved from the members screen shows up on return.
        refresh();
    }
}
