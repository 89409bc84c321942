/*
 * Binds a list of friend records, each a HashMap holding a display name and an image URL, to list
 * rows, and writes photo bytes into a device contact. getView fills a recycled row holder and
 * starts a FriendPhotoLoadTask per bind, which fetches the image and circle-crops it with
 * toCircle. It also attaches a FriendUpdateClickListener that reads the row position back from the
 * name view's tag. savePhoto finds the contact's first raw contact and either updates its photo
 * row or inserts one. release nulls the activity and theme references.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FacebookFriendsAdapter extends BaseAdapter {
    /**
     * The list every row is read from; getCount, getItem, getView and the update listener all
     * index into it.
     */
    ArrayList friends;
    ArrayList visibleFriends;
    LayoutInflater inflater;
    String filterText = "";

    int nameColor;

    Activity act;
    ArrayList allFriends;
    String myId;
    /**
     * Assigned a new dialog by FriendUpdateClickListener on each row tap.
     */
    ProgressDialog progressDialog;
    Resources resources;
    ThemeResources themeResources;

    public FacebookFriendsAdapter(Activity act, ArrayList friends, ArrayList allFriends, String myId) {

        // An empty first list falls back to allFriends. friends and visibleFriends then reference
        // the same list object, and the allFriends field always holds the second list.
        if (friends.size() > 0) {
            this.friends = friends;
            this.visibleFriends = friends;
        } else {
            this.friends = allFriends;
            this.visibleFriends = allFriends;
        }

        this.myId = myId;
        this.act = act;
        this.allFriends = allFriends;
        themeResources = new ThemeResources(this.act);
        resources = themeResources.getThemeResources();

        // Resolved once here, so every inflated row gets the same themed name color.
        nameColor = themeResources.getColor2("contact_name_txt", resources);
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends != null ? friends.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FriendViewHolder holder;

        // Only a fresh row inflates the layout and builds a holder; a recycled view already
        // carries its holder as its tag.
        if (view == null) {
            inflater = (LayoutInflater) act.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.friends_list_item, parent, false);

            holder = new FriendViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.contact_name);
            holder.nameView.setTextColor(nameColor);
            holder.photoView = (ImageView) view.findViewById(R.id.contact_photo);
            holder.row = (LinearLayout) view.findViewById(R.id.single_friend);
            view.setTag(holder);

        } else {
            holder = (FriendViewHolder) view.getTag();
        }

        // Any failure while binding, such as an image value that isn't a String, is swallowed. The
        // row is then returned still showing whatever it held before.
        try {
            HashMap friend = (HashMap) this.friends.get(position);
            holder.nameView.setText((CharSequence) friend.get("facebook_name"));

            String imagePath = (String) friend.get("image");
            // A new task starts on every bind, including a rebind of a recycled row, and it sets
            // its bitmap into this ImageView whenever it finishes.
            new FriendPhotoLoadTask(this, holder.photoView).
                    execute(new String[]{imagePath});
            // The click listener reads this position back, so the tag must be refreshed on every
            // bind.
            holder.nameView.setTag(position);

            holder.row.setOnClickListener(new FriendUpdateClickListener(this,
                    holder));

        } catch (Exception e) {
        }

        return view;
    }

    /**
     * Returns a new FriendsFilter on each call. The adapter does not declare Filterable, so
     * callers invoke this directly.
     */
    public Filter createFilter() {
        return new FriendsFilter(this);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, transparent outside a centred circle whose
     * radius is half the width. For a 100x60 image the circle is centred at (50,30) with radius
     * 50, so the top and bottom edges clip it.
     */
    public Bitmap toCircle(Bitmap bit) {
        Bitmap output = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bit.getWidth(), bit.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The circle is drawn first as a mask; SRC_IN then keeps the source pixels only where the
        // mask is opaque.
        canvas.drawCircle(bit.getWidth() / 2, bit.getHeight() / 2, bit.getWidth() / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bit, rect, rect, paint);

        return output;
    }

    /**
     * Returns the display photo size limit from the contacts provider, or 96 below API 14, where
     * the query is skipped.
     */
    public int getPhotoDimension(Context context) {
        int photoSize = 96;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            String displayMaxPhotoDimen = "display_max_dim";
            Uri dimenUri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI;
            String[] projection = new String[]{displayMaxPhotoDimen};
            Cursor dimenCursor = context.getContentResolver().query(dimenUri, projection,
                    null, null, null);

            try {
                dimenCursor.moveToFirst();
                photoSize = dimenCursor.getInt(0);
            } finally {
                dimenCursor.close();
            }
        }
        return photoSize;
    }

    /**
     * Stores photo as the contact's super-primary photo. Every exception is swallowed, including a
     * contact with no raw contact (moveToFirst fails and getLong throws), so the caller cannot
     * tell whether the write happened.
     */
    public void savePhoto(byte[] photo, long contactId) {

        try {

            ContentValues values = new ContentValues();

            Cursor cursor = act.getContentResolver().query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    null,
                    ContactsContract.RawContacts.CONTACT_ID
                            + "=?",
                    new String[]{String.valueOf(contactId)},
                    null);
            // Only the first raw contact returned is used when several share the contact id.
            cursor.moveToFirst();
            long rawContactId = cursor
                    .getLong(cursor
                            .getColumnIndex(ContactsContract.RawContacts._ID));

            cursor.close();

            // Check if the contact already has a photo
            int photoRow = -1;
            String where = ContactsContract.Data.RAW_CONTACT_ID
                    + " = "
                    + rawContactId
                    + " AND "
                    + ContactsContract.Data.MIMETYPE
                    + "=='"
                    + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                    + "'";

            Cursor photoCursor = act.getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    null,
                    where,
                    null,
                    null);

            int idIdx = photoCursor
                    .getColumnIndexOrThrow(ContactsContract.Data._ID);

            // photoRow stays -1 when no photo row exists, which selects the insert branch below;
            // when several exist, only the first is updated.
            if (photoCursor.moveToFirst()) {
                photoRow = photoCursor.getInt(idIdx);
            }

            photoCursor.close();

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            // IS_SUPER_PRIMARY 1 makes this photo the default for the aggregated contact.
            values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1);

            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO,
                    photo);
            values.put(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);

            if (photoRow >= 0) {
                act.getContentResolver().update(
                        ContactsContract.Data.CONTENT_URI,
                        values,
                        ContactsContract.Data._ID + " = " + photoRow, null);
            } else {
                act.getContentResolver().insert(
                        ContactsContract.Data.CONTENT_URI, values);
            }

        } catch (Exception exc) {

        }
    }

    /**
     * After this call act is null, so the adapter must not inflate new rows or save photos.
     */
    public void release() {
        act = null;
        themeResources.clearCache();
        resources = null;
        themeResources = null;
    }
}
