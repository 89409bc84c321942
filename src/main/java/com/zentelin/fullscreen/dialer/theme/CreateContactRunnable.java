/*
 * Dismisses the add-contact popup and opens AddNewContactActivity with the pending number under
 * the extra key number, then resets the fragment's contact index.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;

class CreateContactRunnable implements Runnable {
    final CreateContactClickListener parent;

    CreateContactRunnable(CreateContactClickListener createContactClickListener) {
        this.parent = createContactClickListener;
    }

    public void run() {
        this.parent.dialog.dismiss();
        Intent intent = new Intent(this.parent.parent.fragment.getActivity(), AddNewContactActivity.class);
        intent.putExtra("number", "" + this.parent.parent.fragment.pendingNumber);
        this.parent.parent.fragment.startActivity(intent);
        this.parent.parent.fragment.contactIndex = 0;
        // Called after startActivity so the new screen enters with the bottom popup animation
        // while the dialer holds in place.
        this.parent.parent.fragment.getActivity().overridePendingTransition(R.anim.bottom_popup_dialog_enter, R.anim.hold);
    }
}
