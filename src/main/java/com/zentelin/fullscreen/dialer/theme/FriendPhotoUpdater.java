package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Makes the named friend's picture the contact's photo: downloads it off the main thread, scales
 * it to the provider's photo size and saves it, then closes the "Updating.." dialog and the friend
 * list. The constructor starts the work, since FriendUpdateClickListener keeps no reference.
 */
class FriendPhotoUpdater extends AsyncTask<String, Void, Boolean> {

    final FacebookFriendsAdapter adapter;
    final int contactId;
    final String facebookName;
    final Context context;

    FriendPhotoUpdater(FacebookFriendsAdapter adapter, int contactId, String facebookName) {
        this.adapter = adapter;
        this.contactId = contactId;
        this.facebookName = facebookName;
        this.context = adapter.act.getApplicationContext();
        String image = null;
        for (Object item : adapter.allFriends) {
            if (facebookName.equals(((HashMap) item).get("facebook_name"))) {
                image = (String) ((HashMap) item).get("image");
            }
        }
        execute(image);
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        Bitmap bitmap = null;
        try {
            InputStream in = new URL(urls[0]).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed download saves nothing.
        if (bitmap == null) {
            return false;
        }
        int size = adapter.getPhotoDimension(context);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createScaledBitmap(bitmap, size, size, false).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        adapter.savePhoto(bytes.toByteArray(), contactId);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        adapter.progressDialog.dismiss();
        // The list may have been closed meanwhile: release() drops act.
        if (adapter.act == null) {
            return;
        }
        if (saved) {
            Toast.makeText(adapter.act, facebookName + "'s photo is set", Toast.LENGTH_SHORT).show();
            adapter.act.finish();
        } else {
            Toast.makeText(adapter.act, "Oops! Could not download the photo.", Toast.LENGTH_SHORT).show();
        }
    }
}
