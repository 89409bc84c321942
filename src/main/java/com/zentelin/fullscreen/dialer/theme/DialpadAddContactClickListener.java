/*
 * Opens a full-window add-contact popup for the number in the dial field, but only when
 * ApiLevelCheck.lookupNumber returns an empty string for it; otherwise the press does nothing. The
 * number is saved on the fragment as pendingNumber. The popup's layout replaces the fragment's
 * appsLayout, so the four child listeners created here animate that layout and read the number
 * when their delayed runnables run. Every child listener receives the same Dialog, which its
 * runnable dismisses.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

class DialpadAddContactClickListener implements View.OnClickListener {
    final DialpadFragment fragment;

    DialpadAddContactClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public void onClick(View v) {
        this.fragment.pendingNumber = this.fragment.numberText.getText().toString();
        if (ApiLevelCheck.lookupNumber(this.fragment.activity.getApplicationContext(), this.fragment.pendingNumber).equals("")) {
            Dialog dialog = new Dialog(this.fragment.activity);
            // The no-title feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.addcontactpopup);
            Window windowForDialog = dialog.getWindow();
            windowForDialog.setLayout(-1, -1);
            windowForDialog.clearFlags(2);
            windowForDialog.setBackgroundDrawable(new ColorDrawable(0));
            RelativeLayout popupRoot = (RelativeLayout) dialog.findViewById(R.id.rela_popup);
            // Assigned before animateAppsLayout, so that call and the later slide-down animations
            // act on this popup's layout.
            this.fragment.appsLayout = (LinearLayout) dialog.findViewById(R.id.pop_lin);
            this.fragment.animateAppsLayout();
            Button btnCreateContact = (Button) dialog.findViewById(R.id.createcontact);
            Button btnAddToContact = (Button) dialog.findViewById(R.id.addtocontact);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            dialog.show();
            // The background root gets its own dismiss listener, so tapping outside the buttons
            // closes the popup too.
            popupRoot.setOnClickListener(new AddContactPopupDismissListener(this, dialog));
            btnCreateContact.setOnClickListener(new CreateContactClickListener(this, dialog));
            btnAddToContact.setOnClickListener(new AddToContactClickListener(this, dialog));
            btnCancel.setOnClickListener(new CancelDialogClickListener(this, dialog));
        }
    }
}
