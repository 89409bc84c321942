package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of the favorites list: the name in column 0 and, while editing, a remove button. A long
 * press on the row offers the contact's numbers to pick a default one.
 */
class ContactsAdapter extends CursorAdapter {
    final FragmentActivity activity;
    final boolean editing;
    final boolean displayNameFirst;
    final int nameColor;
    private final LayoutInflater inflater;

    ContactsAdapter(FragmentActivity activity, boolean editing, Cursor cursor, Parcelable listState, boolean displayNameFirst, ThemeResources themeHelper, Resources resources) {
        super(activity, cursor, 0);
        this.activity = activity;
        this.editing = editing;
        this.displayNameFirst = displayNameFirst;
        inflater = LayoutInflater.from(activity);
        nameColor = themeHelper.getColor2("contact_name_txt", resources);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.favorite_contact_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(cursor.getString(0));
        name.setTextColor(nameColor);

        // The list's long press reaches this listener through ContactItemLongClickListener. The
        // layout is then made not long-clickable, so taps still reach the list's item click.
        LinearLayout row = (LinearLayout) view.findViewById(R.id.test);
        row.setOnLongClickListener(new DefaultNumberLongClickListener(this, cursor.getString(1)));
        row.setLongClickable(false);

        ImageView remove = (ImageView) view.findViewById(R.id.remove_favorite);
        remove.setVisibility(editing ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(new FavoriteRemoveClickListener(this, cursor.getString(1)));
    }
}
