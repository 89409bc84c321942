/*
 * Filters the contact picker as the user types. Text that is non-empty and not a single space
 * re-queries phone entries whose display name or number contains it. Any other text reloads all
 * entries. Both queries are sorted by name and replace the adapter's cursor, which closes the old
 * one.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.SearchView;

class ContactQueryListener implements SearchView.OnQueryTextListener {
		final MultiSelectContactActivity activity;

		ContactQueryListener(MultiSelectContactActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public boolean onQueryTextSubmit(String query) {
			return false;
		}

		@Override
		public boolean onQueryTextChange(String newText) {
			if (newText.length() > 0 && !newText.equals(" ")) {
				String selection = "display_name like ?"
						+ " OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " like ?";
				// Example: typing 55 gives %55%, matching any name or number containing 55.
				String pattern = "%" + newText + "%";

				Cursor c = activity.getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						activity.projection, selection, new String[] { pattern, pattern },
						ContactsContract.Contacts.DISPLAY_NAME + " ASC");
				activity.contactAdapter.changeCursor(c);
			} else {
				Cursor cursor = activity.getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						activity.projection, null, null,
						ContactsContract.Contacts.DISPLAY_NAME + " ASC");
				activity.contactAdapter.changeCursor(cursor);
			}

			// Returning false leaves the SearchView's default handling in place.
			return false;
		}

	}
