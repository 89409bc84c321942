package com.zentelin.fullscreen.dialer.theme;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Keeps the friends of adapter.allFriends whose "facebook_name" contains the typed text, ignoring
 * case; empty text keeps them all.
 */
class FriendsFilter extends Filter {

    final FacebookFriendsAdapter adapter;

    FriendsFilter(FacebookFriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
        ArrayList matches = new ArrayList();
        for (Object item : adapter.allFriends) {
            String name = (String) ((HashMap) item).get("facebook_name");
            if (name.toLowerCase(Locale.getDefault()).contains(text)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filterText = constraint == null ? "" : constraint.toString();
        adapter.friends = (ArrayList) results.values;
        adapter.visibleFriends = adapter.friends;
        adapter.notifyDataSetChanged();
    }
}
