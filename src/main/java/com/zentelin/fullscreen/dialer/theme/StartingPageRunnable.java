package com.zentelin.fullscreen.dialer.theme;

/**
 * Runs the page-selected setup for the page Starting_Activity opens on, then the first-start
 * hint. It is posted, so it runs once the pager has created the pages.
 */
class StartingPageRunnable implements Runnable {
    final Starting_Activity activity;

    StartingPageRunnable(Starting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageChangeListener.onPageSelected(Starting_Activity.viewPager.getCurrentItem());
        activity.showFirstStartHint();
    }
}
