/*
 * Shows group rows, each an icon and a name, and carries out the actions that the rows' click and
 * long-click listeners trigger: removing a favorite, confirming a deletion, and renaming through a
 * dialog built in code. It owns a database helper that those listeners reach through the dbHelper
 * field. Each change swaps a fresh favorites query into the adapter, so after any change it lists
 * favorite groups only. The screen width, read once in the constructor, sizes the rename dialog.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentelin.fullscreen.dialer.theme.R;

public class GroupListAdapter extends CursorAdapter {

    LayoutInflater inflater;

    Context context;
    GroupDbHelper dbHelper;
    /**
     * In pixels; the rename container is width/1.5 and the dialog window width/1.2, so a width of
     * 1080 gives 720 and 900.
     */
    private final int width;

    public GroupListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);

        inflater = LayoutInflater.from(context);
        this.context = context;
        // Built on the application context, so the helper holds no reference to the activity.
        dbHelper = new GroupDbHelper(context.getApplicationContext());

        DisplayMetrics metrics = new DisplayMetrics();
        // The cast throws ClassCastException unless the adapter is created with a
        // BusinessDialerMainActivity.
        BusinessDialerMainActivity activity = (BusinessDialerMainActivity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {


        // Inflated against parent to get its layout params but not attached, because the list adds
        // the row itself.
        final View view = inflater.inflate(R.layout.single_group_layout, parent, false);

        GroupViewHolder holder = new GroupViewHolder(this);
        holder.icon = (ImageView) view.findViewById(R.id.groupIcon);
        holder.nameView = (TextView) view.findViewById(R.id.groupName);
        holder.container = (LinearLayout) view.findViewById(R.id.singleGroup);

        // The holder rides on the row's tag, so bindView skips findViewById on recycled rows.
        view.setTag(holder);

        return view;
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        GroupViewHolder holder = (GroupViewHolder) view.getTag();

        holder.icon.setImageResource(R.drawable.group_shortcut);
        String name = cursor.getString(cursor.getColumnIndex(dbHelper.groupNameColumn));
        holder.nameView.setText(name);
        // Stores this row's cursor position; the click listeners move the shared cursor back to it
        // before reading the id, because by then the cursor may sit on another row.
        holder.container.setTag(cursor.getPosition());
        // Fresh listeners replace the recycled row's previous ones on every bind.
        holder.container.setOnClickListener(new GroupClickListener(this, cursor, context));
        holder.container.setOnLongClickListener(new GroupLongClickListener(this, cursor, context));

    }

    public void removeFavorite(int id) {
        dbHelper.setFavorite(id, 0);
        Toast.makeText(context.getApplicationContext(),
                "Group removed from favorite", Toast.LENGTH_SHORT).show();
        // Swapping in a new favorites query removes the group from the list straight away;
        // changeCursor closes the query it replaces.
        this.changeCursor(dbHelper.getFavoriteGroups());
    }

    /**
     * context must be a BusinessDialerMainActivity; Yes runs DeleteGroupListener and No only
     * closes the dialog.
     */
    public void showDeleteDialog(int id, Context context) {
        BusinessDialerMainActivity activity =
                (BusinessDialerMainActivity) context;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("Do you want to delete this group?");
        builder.setPositiveButton("Yes", new DeleteGroupListener(this, id));
        builder.setNegativeButton("No", null);
        AlertDialog dialog = builder.show();

        dialog.show();


    }

    /**
     * Drops the context, closes and drops the helper, and drops the inflater. Any later bind,
     * dialog or dpToPx call on this adapter then fails.
     */
    public void release() {
        context = null;
        dbHelper.close();
        dbHelper = null;
        inflater = null;
    }

    /**
     * context must be a BusinessDialerMainActivity. The OK button is wired only after show()
     * because RenameGroupListener needs the created dialog in order to dismiss it.
     */
    public void showRenameDialog(int id, final Context context) {
        BusinessDialerMainActivity activity =
                (BusinessDialerMainActivity) context;

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                android.R.style.Theme_Material_Light_Dialog);

        // At density 2.0, 10 dp is (int)(20 + 0.5) = 20 px of padding and 5 dp is 10 px of
        // separation.
        final int pad = dpToPx(10);
        int separation = dpToPx(5);
        LinearLayout.LayoutParams paramsLinear;

        LinearLayout container = new LinearLayout(context.getApplicationContext());
        container.setPadding(pad, pad, pad, pad);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        paramsLinear = new LinearLayout.LayoutParams((int) (width / 1.5f), ViewGroup.LayoutParams.MATCH_PARENT);
        paramsLinear.gravity = Gravity.CENTER;

        container.setLayoutParams(paramsLinear);

        TextView titleRename = new TextView(context.getApplicationContext());

        titleRename.setText("Group Name");
        titleRename.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        titleRename.setTypeface(null, Typeface.BOLD);
        titleRename.setGravity(Gravity.CENTER);
        // One LayoutParams object, full width with zero height and weight 1, is shared by the
        // title, the field and the button, so the margins set on it further down apply to all
        // three.
        paramsLinear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        paramsLinear.weight = 1;


        titleRename.setLayoutParams(paramsLinear);


        titleRename.setTextColor(context.getResources().getColor(android.R.color.black));
        builder.setCustomTitle(titleRename);

        final EditText nameInput = new EditText(context.getApplicationContext());


        nameInput.setHint("Enter group name");
        nameInput.setHintTextColor(context.getResources().getColor(android.R.color.darker_gray));
        nameInput.setGravity(Gravity.CENTER);
        nameInput.setFocusableInTouchMode(true);
        nameInput.setFocusable(true);
        paramsLinear.setMargins(separation, separation, separation, separation);
        nameInput.requestFocus();
        nameInput.setLayoutParams(paramsLinear);
        nameInput.setTextColor(context.getResources().getColor(android.R.color.black));
        container.addView(nameInput);

        final Button doneButton = new Button(context.getApplicationContext());
        doneButton.setLayoutParams(paramsLinear);
        doneButton.setText("OK");
        doneButton.setBackgroundColor(context.getResources().getColor(R.color.blue_i));
        doneButton.setTextColor(context.getResources().getColor(android.R.color.white));
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(8));
        doneButton.setGravity(Gravity.CENTER);
        container.addView(doneButton);

        // The keyboard's done action clicks OK, so it goes through the same empty-name check.
        nameInput.setOnEditorActionListener(new EditorDoneListener(this, doneButton));

        builder.setView(container);

        final AlertDialog dialog = builder.show();
        doneButton.setOnClickListener(new RenameGroupListener(this, nameInput, dialog, context, id));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings while the width
        // and height are replaced.
        lp.copyFrom(window.getAttributes());
        lp.width = (int) (width / 1.2f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        dialog.show();
        // Forces the keyboard open for the focused name field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


    }

    /**
     * Rounds to nearest: 10 dp at density 2.625 is 26.25 + 0.5 = 26.75, cast to 26 px.
     */
    public int dpToPx(int dp) {
        Resources r = context.getResources();
        return (int) (dp * r.getDisplayMetrics().density + 0.5);
    }
}
