package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Gallery of the photo popup: closes it and opens the image gallery.
 */
class GalleryClickListener implements View.OnClickListener {
    final CallLogFragment fragment;
    final Dialog dialog;

    GalleryClickListener(CallLogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.startActivity(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }
}
