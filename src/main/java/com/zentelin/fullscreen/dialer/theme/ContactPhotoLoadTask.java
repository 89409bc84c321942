/*
 * Downloads one contact's photo off the main thread. Back on the main thread, it shows the photo,
 * starts a PhotoSaveTask to store it and advances the sync screen's name, number, percentage and
 * progress bar. PhotoSyncRunnable creates one task per contact with a 1-based index. The task
 * whose index reaches the contact count marks the sync completed, stops both animations, clears
 * syncInProgress and leaves the screen.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 AsyncTask loads Contact photo asynchronously
**/

class ContactPhotoLoadTask extends AsyncTask<String, Void, Bitmap> {

    final SyncContactPhotos activity;
    ImageView imageView;
    String title;
    String number;
    int index;

    /**
     * title is the contact name and number its phone number, as PhotoSyncRunnable passes them;
     * index is the 1-based count.
     */
    public ContactPhotoLoadTask(SyncContactPhotos activity, ImageView imageView, String title, String number, int index) {
        this.activity = activity;
        this.imageView = imageView;
        this.title = title;
        this.number = number;
        this.index = index;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return downloadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    protected Bitmap downloadBitmap(String... param) {
        String url = param[0];
        Bitmap bitmap = null;
        try {
            // Any exception from opening or reading the URL is caught below and leaves bitmap
            // null, which showBitmap treats as a failed download.
            InputStream in = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        // Saving runs on its own background task, keyed by the number. A failed
        // download (null) saves nothing and keeps the previous image.
        if (bitmap != null) {
            new PhotoSaveTask(activity, this.number, bitmap).execute();
            imageView.setImageBitmap(activity.formatPhoto(bitmap));
        }
        activity.titleText.setVisibility(View.VISIBLE);
        activity.subtitleText.setVisibility(View.VISIBLE);
        activity.titleText.setText(title);
        activity.subtitleText.setText(number);
        // Integer percent of contacts handled, e.g. index 3 of 8 gives 300 / 8 = 37%.
        int progress = (index * 100) / activity.contactNames.size();
        activity.percentText.setText(progress + "%");
        // The bar gets the raw index, so it reads full only when its max equals the contact count.
        activity.progressBar.setProgress(index);
        // Only the task carrying the last index ends the sync.
        if (index >= activity.contactNames.size()) {
            activity.statusText.setText("Completed");
            activity.syncAnimationView
                    .setAnimation(null);
            activity.syncAnimationBackground
                    .setAnimation(null);
            activity.syncInProgress = false;
            activity.onBackPressed();
        }
    }
}
