/*
 * Hides the fragment's introLayout on the list's first scroll-state change, whether scrolling
 * starts or stops. onScroll does nothing, so scroll-position callbacks alone never hide it.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.AbsListView;

class CallLogScrollListener implements AbsListView.OnScrollListener {
    final CallLogFragment fragment;

    CallLogScrollListener(CallLogFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (fragment.introLayout.getVisibility() == View.VISIBLE) {
            fragment.introLayout.setVisibility(View.GONE);
        }
    }

    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
