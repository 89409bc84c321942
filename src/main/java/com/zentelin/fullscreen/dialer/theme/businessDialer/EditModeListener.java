package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.view.View;
import android.widget.TextView;

/**
 * Switches the member rows between the mark checkbox and the delete button.
 */
class EditModeListener implements View.OnClickListener {

    final MembersActivity activity;

    EditModeListener(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.memberAdapter.setEditMode(!activity.memberAdapter.editMode);
        activity.memberAdapter.notifyDataSetChanged();
        ((TextView) view).setText(activity.memberAdapter.editMode ? "Done" : "Edit");
    }
}
