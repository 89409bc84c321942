package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.widget.CompoundButton;

class ContactCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final ContactCursorAdapter adapter;
        final Cursor cursor;
        final Context context;

		ContactCheckedListener(ContactCursorAdapter adapter, Cursor cursor, Context context) {
			super();
			this.adapter = adapter;
			this.cursor = cursor;
			this.context = context;
		}

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        // Cursor position stored on the checkbox in bindView.
	        final int position = (Integer) buttonView.getTag();
	        cursor.moveToPosition(position);

            String selectionKey = cursor.getString(0);
	        if(isChecked){
                // A check shows the done button; an uncheck hides it once the last key is removed.
                // bindView re-checks selected rows, so a key already held is not added twice.
                if (!adapter.selectedKeys.contains(selectionKey))
                    adapter.selectedKeys.add(selectionKey);
                ((MultiSelectContactActivity)context).doneButton.show();
            } else {
                // Removes one matching entry.
                adapter.selectedKeys.remove(selectionKey);
                if (adapter.selectedKeys.size() <= 0)
                    ((MultiSelectContactActivity)context).doneButton.hide();
            }
		}
	}
