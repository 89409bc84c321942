package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.LinearLayout;

class RemoveRowClickListener implements View.OnClickListener {
    final AddNumberClickListener owner;
    final LinearLayout parent;
    final View view;

    RemoveRowClickListener(AddNumberClickListener addNumberClickListener, LinearLayout linearLayout, View view2) {
        this.owner = addNumberClickListener;
        this.parent = linearLayout;
        this.view = view2;
    }

    /**
     * Removes both views of the row and lowers numberRowViewCount once for each, so it drops by
     * two per press.
     */
    public void onClick(View v) {
        this.owner.activity.addNumberContainer.removeView(this.parent);
        this.owner.activity.numberRowViewCount--;
        this.owner.activity.addNumberContainer.removeView(this.view);
        this.owner.activity.numberRowViewCount--;
    }
}
