/*
 * Stores a downloaded contact photo in the background. It scales the photo to the activity's photo
 * size, encodes it as PNG, looks up the contact id from the phone number and passes the bytes to
 * savePhoto.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;

/**
 * AsyncTask saves Contact photo asynchronously
 */
class PhotoSaveTask extends AsyncTask {
    final SyncContactPhotos activity;
    String number;
    Bitmap bitmap;
    public PhotoSaveTask(SyncContactPhotos activity, String number, Bitmap bitmap) {
        this.activity = activity;
        this.number = number;
        this.bitmap = bitmap;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Bitmap scaled;
        int size = activity.getPhotoSize(activity);
        // Scales to a size-by-size square without filtering, so non-square photos are stretched to
        // fit.
        scaled = Bitmap.createScaledBitmap(bitmap, size, size, false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        byte[] photo = bytes.toByteArray();
        String contactId = activity.getContactId(activity, this.number);
        activity.savePhoto(photo, Long.parseLong(contactId));
        return null;
    }
}
