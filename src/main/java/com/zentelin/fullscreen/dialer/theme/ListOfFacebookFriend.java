package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import signin.FacebookSignIn;

/**
 * Lists the Facebook friends (name and round photo) for one contact, the extra "contact_id". The
 * search field filters them by name; tapping one makes that friend's picture the contact's photo
 * (FriendUpdateClickListener, FriendPhotoUpdater).
 */
public class ListOfFacebookFriend extends Activity {

    FacebookFriendsAdapter adapter;
    Filter friendsFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_friends);
        String contactId = getIntent().getStringExtra("contact_id");

        // Each friend row carries the contact id as "myId", the contact its picture goes to.
        ArrayList<String> names = FacebookSignIn.getFriendNames();
        ArrayList<String> images = FacebookSignIn.getFriendPictureUrls();
        ArrayList<HashMap<String, String>> friends = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            HashMap<String, String> friend = new HashMap<>();
            friend.put("facebook_name", names.get(i));
            friend.put("image", images.get(i));
            friend.put("myId", contactId);
            friends.add(friend);
        }
        adapter = new FacebookFriendsAdapter(this, friends, friends, contactId);
        ((ListView) findViewById(R.id.friends_list)).setAdapter(adapter);
        friendsFilter = adapter.createFilter();
        ((EditText) findViewById(R.id.friends_search)).addTextChangedListener(new FriendSearchWatcher(this));
        findViewById(R.id.friends_back).setOnClickListener(new FinishActivityClickListener(this));
    }

    @Override
    protected void onDestroy() {
        adapter.release();
        super.onDestroy();
    }
}
