package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import signin.FacebookSignIn;

/**
 * Signs in to Facebook, records the login as "fb_login" in "facebook_pref" (ContactDetailFragment
 * then offers a friend's photo for a contact), and hands the friends' names and picture URLs to
 * SyncContactPhotos, which puts them on the matching contacts.
 */
public class FacebookLoginClass extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSignIn.signIn();
        SharedPreferences.Editor editor = getSharedPreferences("facebook_pref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("fb_login", true);
        editor.commit();

        Intent intent = new Intent(this, SyncContactPhotos.class);
        intent.putStringArrayListExtra("names", FacebookSignIn.getFriendNames());
        intent.putStringArrayListExtra("images", FacebookSignIn.getFriendPictureUrls());
        startActivity(intent);
        overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        finish();
    }
}
