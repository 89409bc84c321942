/*
 * Opens the new-contact screen prefilled from a flagged-number row. The row position is read from
 * the info icon's tag, the shared cursor is moved there, and that row's number and name columns
 * are copied into intent extras.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

class AddContactFromLogClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;
    final FlaggedNumberViewHolder holder;
    final Cursor cursor;

    AddContactFromLogClickListener(CallLogAdapter adapter, FlaggedNumberViewHolder holder, Cursor cursor) {
        this.adapter = adapter;
        this.holder = holder;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View v) {
        int position = (int) holder.infoImage.getTag();
        cursor.moveToPosition(position);
        String number = cursor.getString(adapter.fragment.numbersColumnIndex);
        String name = cursor.getString(adapter.fragment.nameColumnIndex);
        Intent intent = new Intent(adapter.fragment.getActivity(), AddNewContactActivity.class);
        intent.putExtra("number", "" + number);

        // A null name or the placeholder "Unknown" adds no name extra, so the form opens with only
        // the number.
        if (name != null && !name.equals("Unknown")) {
            intent.putExtra("name", "" + name);
        }

        adapter.fragment.startActivity(intent);
    }
}
