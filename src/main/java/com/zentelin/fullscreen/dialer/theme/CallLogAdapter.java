/*
 * Fills list rows for the recent-calls fragment from a cursor, reading the name and number columns
 * at indexes the fragment supplies. newView inflates a row once and caches its child views in a
 * holder kept as the view's tag, and bindView reuses that holder whenever a row is recycled.
 * Colours and the call-type icon come from the fragment, so the fragment must set them up before
 * any row binds. Each row gets a delete listener on its info image and an add-contact listener on
 * its call-type icon.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Adapter for call log fragment
 *
 */
class CallLogAdapter extends CursorAdapter {
    final RecentCallsFragment fragment;
    boolean isFirst = true;
    LayoutInflater inflater;

    public CallLogAdapter(final RecentCallsFragment fragment, final Context context, final Cursor cursor) {
        super(context, cursor, 0);

        this.fragment = fragment;
        inflater = LayoutInflater.from(context);

        // Hides the intro view once an adapter exists; any failure, such as a detached fragment or
        // a missing view, is ignored so construction still succeeds.
        try {
            fragment.getActivity().findViewById(R.id.flag_intro).setVisibility(View.GONE);
        } catch (Exception cc) {
            // do nothing..
        }

    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        final View view = inflater.inflate(R.layout.flag_item_layout, parent, false);
        final FlaggedNumberViewHolder holder = new FlaggedNumberViewHolder(fragment);
        holder.nameView = view.findViewById(R.id.name);
        holder.numberView = view.findViewById(R.id.number);
        holder.dateView = view.findViewById(R.id.date);
        holder.callTypeIcon = view.findViewById(R.id.calltype);
        holder.aboutLayout = view.findViewById(R.id.about);
        holder.deleteLayout = view.findViewById(R.id.delete_layout);
        holder.aboutContainer = view.findViewById(R.id.about_layout);
        holder.deleteImageLayout = view.findViewById(R.id.del_img_lay);
        holder.infoImage = view.findViewById(R.id.info_image);
        holder.logLayout = view.findViewById(R.id.logview);
        holder.callLogView = view.findViewById(R.id.call_log_view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // The holder was attached in newView, so this cast holds for every row this adapter
        // created.
        final FlaggedNumberViewHolder holder = (FlaggedNumberViewHolder) view.getTag();
        final String number = cursor.getString(fragment.numbersColumnIndex);
        String name = cursor.getString(fragment.nameColumnIndex);

        Drawable drawable = fragment.getResources().getDrawable(R.drawable.flag_delete_icon);
        holder.infoImage.setImageDrawable(drawable);

        holder.dateView.setTextColor(fragment.dateTimeTextColor);

        holder.callLogView.setBackgroundColor(fragment.dividerColor);

        holder.callTypeIcon.setImageDrawable(fragment.unknownNumberIcon);

        // The date stays hidden but still takes up its space in the layout.
        holder.dateView.setVisibility(View.INVISIBLE);

        // A row with a null name shows "Unknown" rather than an empty label.
        if (name == null) {
            name = "Unknown";
        }

        holder.nameView.setText(name);
        holder.numberView.setTextColor(fragment.inOutTextColor);
        holder.nameView.setTextColor(fragment.inOutTextColor);
        holder.numberView.setText(number);
        holder.numberView.setTag(number);
        // The shared cursor moves on as other rows bind, so this tag keeps this row's position.
        holder.infoImage.setTag(cursor.getPosition());

        holder.infoImage.setOnClickListener(new DeleteFlaggedNumberClickListener(this, holder, cursor));

        holder.callTypeIcon.setOnClickListener(new AddContactFromLogClickListener(this, holder, cursor));
    }
}
