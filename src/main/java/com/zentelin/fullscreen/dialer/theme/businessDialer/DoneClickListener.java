/*
 * Finishes the contact picker. A copy of the selected keys is returned under all_numbers with
 * result code 123 for the calling activity to read.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class DoneClickListener implements View.OnClickListener {
        final MultiSelectContactActivity activity;

		DoneClickListener(MultiSelectContactActivity activity) {
			super();
			this.activity = activity;
		}


        public void onClick(View v) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("all_numbers", new ArrayList<>(activity.contactAdapter.selectedKeys));
            activity.setResult(123, returnIntent);
            activity.finish();
        }
    }
