/*
 * Downloads one image off the main thread and shows it circle-cropped. doInBackground opens the
 * URL given as the first parameter and decodes the stream. onPostExecute runs on the UI thread and
 * passes a non-null result through the adapter's toCircle into the ImageView.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class FriendPhotoLoadTask extends AsyncTask {
    final FacebookFriendsAdapter adapter;
    ImageView imageView;

    public FriendPhotoLoadTask(FacebookFriendsAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadBitmap((String[]) params);
    }

    @Override
    protected void onPostExecute(Object bitmapObj) {
        showBitmap((Bitmap) bitmapObj);
    }

    protected Bitmap downloadBitmap(String... url) {
        Bitmap bitmap = null;
        String imagePath = url[0];

        try {
            URL aURL = new URL(imagePath);

            InputStream inputStream = aURL.openStream();

            // A bad URL, a network error or undecodable data leaves bitmap null, so nothing is set
            // and the view keeps its previous image.
            bitmap = BitmapFactory.decodeStream(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(adapter.toCircle(bitmap));
        }
    }
}
