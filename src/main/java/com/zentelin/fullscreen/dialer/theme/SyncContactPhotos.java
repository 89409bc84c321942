package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bulk photo sync after the Facebook login. Of the friends handed over (extras "names" and
 * "images"), those whose name is a contact's name are synced one per PhotoSyncRunnable run, every
 * 1600 ms: ContactPhotoLoadTask downloads and shows the picture, PhotoSaveTask stores it on the
 * contact. The screen closes when the last one is done; Back asks before stopping.
 */
public class SyncContactPhotos extends Activity {

    ImageView photoView;
    List<String> contactNames = new ArrayList<>();
    List<String> photoUrls = new ArrayList<>();
    int currentIndex = 0;
    boolean keepSyncing, syncInProgress, infoDialogShown;
    Handler handler = new Handler();
    TextView titleText, subtitleText, percentText, statusText;
    ProgressBar progressBar;
    View syncAnimationView, syncAnimationBackground;
    ThemeResources iconLoader;
    Resources iconTheme;
    AlertDialog infoDialog;
    /**
     * Only its photo helpers are used (toCircle, getPhotoDimension, savePhoto); it lists nothing.
     */
    FacebookFriendsAdapter photoHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_contact_photos);
        iconLoader = new ThemeResources(this);
        iconTheme = iconLoader.getThemeResources();
        photoHelper = new FacebookFriendsAdapter(this, new ArrayList(), new ArrayList(), null);

        photoView = (ImageView) findViewById(R.id.sync_photo);
        titleText = (TextView) findViewById(R.id.sync_title);
        subtitleText = (TextView) findViewById(R.id.sync_subtitle);
        percentText = (TextView) findViewById(R.id.sync_percent);
        statusText = (TextView) findViewById(R.id.sync_status);
        progressBar = (ProgressBar) findViewById(R.id.sync_progress);
        syncAnimationView = findViewById(R.id.sync_animation);
        syncAnimationBackground = findViewById(R.id.sync_animation_background);
        findViewById(R.id.sync_back).setOnClickListener(new SyncBackClickListener(this));
        findViewById(R.id.sync_info).setOnClickListener(new SyncInfoClickListener(this));

        ArrayList<String> names = getIntent().getStringArrayListExtra("names");
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        for (int i = 0; i < names.size(); i++) {
            if (getContactNumber(names.get(i), this) != null) {
                contactNames.add(names.get(i));
                photoUrls.add(images.get(i));
            }
        }
        progressBar.setMax(contactNames.size());
        titleText.setVisibility(View.INVISIBLE);
        subtitleText.setVisibility(View.INVISIBLE);
        if (contactNames.isEmpty()) {
            statusText.setText("No contact matches a Facebook friend");
            return;
        }
        statusText.setText("Syncing photos...");
        percentText.setText("0%");
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1600);
        rotate.setRepeatCount(Animation.INFINITE);
        syncAnimationView.startAnimation(rotate);
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(800);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        syncAnimationBackground.startAnimation(pulse);
        keepSyncing = true;
        syncInProgress = true;
        handler.post(new PhotoSyncRunnable(this));
    }

    /**
     * The first phone number of a contact with exactly this display name, or null when there is
     * none.
     */
    String getContactNumber(String name, Context context) {
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?", new String[]{name}, null);
        String number = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                number = cursor.getString(0);
            }
            cursor.close();
        }
        return number;
    }

    /**
     * The id of the contact that has this phone number, or null when there is none.
     */
    String getContactId(Context context, String number) {
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID},
                ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[]{number}, null);
        String id = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getString(0);
            }
            cursor.close();
        }
        return id;
    }

    Bitmap formatPhoto(Bitmap bitmap) {
        return photoHelper.toCircle(bitmap);
    }

    int getPhotoSize(Context context) {
        return photoHelper.getPhotoDimension(context);
    }

    void savePhoto(byte[] photo, long contactId) {
        photoHelper.savePhoto(photo, contactId);
    }

    /**
     * While syncing, asks first: Stop restarts the app (RestartAppClickListener), Continue goes on.
     * Otherwise, including when the last photo is done, the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (syncInProgress) {
            new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                    .setMessage("Stop syncing contact photos?")
                    .setPositiveButton("Stop", new RestartAppClickListener(this))
                    .setNegativeButton("Continue", new SyncDismissClickListener(this))
                    .show();
            return;
        }
        keepSyncing = false;
        finish();
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }

    @Override
    protected void onDestroy() {
        keepSyncing = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
