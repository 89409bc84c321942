package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentelin.fullscreen.dialer.theme.R;

/**
 * Rows of the all-groups page: a tap opens the group, a long press offers "Add to favorite".
 */
public class ItemAdapter extends CursorAdapter {

    LayoutInflater inflater;
    Context context;
    GroupDbHelper dbHelper;

    public ItemAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        inflater = LayoutInflater.from(context);
        this.context = context;
        dbHelper = new GroupDbHelper(context.getApplicationContext());
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.single_group_layout, parent, false);
        ItemHolder holder = new ItemHolder(this);
        holder.icon = (ImageView) view.findViewById(R.id.groupIcon);
        holder.label = (TextView) view.findViewById(R.id.groupName);
        holder.container = (LinearLayout) view.findViewById(R.id.singleGroup);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ItemHolder holder = (ItemHolder) view.getTag();
        holder.icon.setImageResource(R.drawable.group_shortcut);
        holder.label.setText(cursor.getString(cursor.getColumnIndex(dbHelper.groupNameColumn)));
        // The listeners move the shared cursor back to this row by the tagged position.
        holder.container.setTag(cursor.getPosition());
        holder.container.setOnClickListener(new ItemClickListener(this, cursor));
        holder.container.setOnLongClickListener(new ItemLongClickListener(this, cursor));
    }

    public void addFavorite(int id) {
        dbHelper.setFavorite(id, 1);
        Toast.makeText(context.getApplicationContext(),
                "Group added to favorite", Toast.LENGTH_SHORT).show();
    }
}
