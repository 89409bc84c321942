/*
 * Starts one ContactPhotoLoadTask for the contact at currentIndex. It then advances the index and
 * reposts itself every 1600 ms until the list ends or keepSyncing is cleared.
 */
package com.zentelin.fullscreen.dialer.theme;

/**
 * Runnable for SyncContactPhotos
 */
class PhotoSyncRunnable implements Runnable {
    final SyncContactPhotos activity;
    PhotoSyncRunnable(SyncContactPhotos activity) {
        this.activity = activity;
    }

    public void run() {
        new ContactPhotoLoadTask(
                activity, activity.photoView,
                activity.contactNames
                        .get(activity.currentIndex),
                activity.getContactNumber(activity.contactNames
                        .get(activity.currentIndex), activity),
                activity.currentIndex + 1).execute(
                activity.photoUrls.get(activity.currentIndex));
        // Incremented only after the task is built, so each task receives its index plus one as a
        // 1-based count.
        activity.currentIndex++;
        if (activity.keepSyncing && activity.currentIndex < activity.contactNames.size())
            activity.handler.postDelayed(this, 1600);
    }
}
