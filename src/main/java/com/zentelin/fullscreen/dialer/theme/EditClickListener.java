package com.zentelin.fullscreen.dialer.theme;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Edit of an unknown number: the full-screen add-contact popup, sliding up. Create and add-to
 * open the contact editor with the number; the backdrop and Cancel close the popup.
 */
class EditClickListener extends CallDetailPopupHost implements View.OnClickListener {

    EditClickListener(CalllogDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addcontactpopup);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.contentLayout = dialog.findViewById(R.id.pop_lin);
        activity.slideUpContent();
        dialog.show();
        dialog.findViewById(R.id.rela_popup).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.findViewById(R.id.createcontact).setOnClickListener(new AddContactClickListener(this, dialog));
        dialog.findViewById(R.id.addtocontact).setOnClickListener(new AddContactClickListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissClickListener(this, dialog));
    }
}
