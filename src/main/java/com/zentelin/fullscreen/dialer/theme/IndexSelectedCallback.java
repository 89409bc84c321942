package com.zentelin.fullscreen.dialer.theme;

public interface IndexSelectedCallback {
    /**
     * Invoked when an index is selected.
     *
     * @param selectedIndex The selected index.
     */
    void onIndexSelected(int selectedIndex);
}
