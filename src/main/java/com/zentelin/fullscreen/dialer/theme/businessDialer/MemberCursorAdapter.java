/*
 * Binds group-member rows from GroupDbHelper to list rows. Each row shows the name, the
 * separator-stripped number and a grey background when pending. It also shows either a delete
 * button in edit mode or the marked checkbox. Photos come from phone contacts matched by number,
 * with a round letter tile as fallback. Clicks go to MemberDeleteListener and MemberCheckListener,
 * and both refresh through queryMembers.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zentelin.fullscreen.dialer.theme.R;
import com.zentelin.fullscreen.dialer.theme.CircleBitmapTransformer;

import java.io.IOException;

public class MemberCursorAdapter extends CursorAdapter {
	LayoutInflater inflater;
	GroupDbHelper dbHelper;
	Animation pullInAnimation;
	/**
	 * Chooses, for every row, between showing the delete button and showing the checkbox.
	 */
	boolean editMode = false;
	/**
	 * While true, each row bound in edit mode plays the pull-in animation. setEditMode sets it,
	 * and CursorRefreshRunnable clears it after a delete refresh.
	 */
	boolean animatePending = true;
	
	public MemberCursorAdapter(Context context,  Cursor c, int flags, boolean editMode, GroupDbHelper dbHelper) {
		super(context, c, flags);
		inflater = LayoutInflater.from(context);
		this.dbHelper = dbHelper;
		
		// One Animation instance is shared by the delete buttons of all rows.
		pullInAnimation = AnimationUtils.loadAnimation(context, R.anim.pull_in_from_right);
		pullInAnimation.setRepeatCount(0);
		this.editMode = editMode;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View linView = inflater.inflate(R.layout.single_member_layout, parent, false);
		final MemberViewHolder tempHolder = new MemberViewHolder(this);
		tempHolder.deleteButton = (LinearLayout)linView.findViewById(R.id.delete_member);
		tempHolder.name = (TextView)linView.findViewById(R.id.memberName);
		tempHolder.number = (TextView)linView.findViewById(R.id.memberNumber);
		tempHolder.photo = (ImageView)linView.findViewById(R.id.commonIcon);
		tempHolder.checkBox = (CheckBox)linView.findViewById(R.id.markMember);
	    tempHolder.checkBoxContainer = (LinearLayout)linView.findViewById(R.id.checkBox_Container);
		linView.setTag(tempHolder);
		return linView;
	}

	@Override
	public void bindView(final View view, final Context context, final Cursor cursor) {
		final MemberViewHolder holder = (MemberViewHolder) view.getTag();
		String name = cursor.getString(cursor.getColumnIndex(dbHelper.memberNameColumn));
		holder.name.setText(name);
		
		String number = PhoneNumberUtils.stripSeparators(cursor.getString(cursor.getColumnIndex(dbHelper.numberColumn)));
		int checkedBox = cursor.getInt(cursor.getColumnIndex(dbHelper.markedColumn));
		holder.number.setText(number);
		// MemberDeleteListener and MemberCheckListener both read this tag to move the shared
		// cursor back to this row.
		holder.deleteButton.setTag(cursor.getPosition());
		// Any non-zero marked value counts as checked.
		if(checkedBox == 0)
			holder.checkBox.setChecked(false);
		else
			holder.checkBox.setChecked(true);
		
		int pending = cursor.getInt(cursor.getColumnIndex(dbHelper.pendingColumn));
		if(pending != 0){
			view.setBackgroundColor(context.getResources().getColor(R.color.divider_color));
		}
		else
			// A recycled row may still carry the grey of a pending member.
			view.setBackgroundColor(Color.TRANSPARENT);
		
		if(editMode){
			if(animatePending)
				holder.deleteButton.startAnimation(pullInAnimation);
			
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.checkBoxContainer.setVisibility(View.GONE);
		}
		else{
			holder.checkBoxContainer.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the button's space in the row layout.
			holder.deleteButton.setVisibility(View.INVISIBLE);
		} 
		
		// Any exception from the contact lookup, the photo load or the circle transform falls
		// through to the letter tile.
		try{
			Bitmap bm = loadContactPhoto(context, Long.parseLong(lookupContactId(context, number)));
			Bitmap circularBitmap = new CircleBitmapTransformer().transform(bm);
			holder.photo.setImageBitmap(circularBitmap);
		}catch(Exception e){
			// no contact photo: show the first letter of the name instead
			String first = "X";
			// A null or empty name shows "X".
			if(name != null && name.length() > 0)
				first = name.substring(0, 1);
			TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.parseColor("#FFFFFF")).toUpperCase().endConfig().buildRound(first, Color.parseColor("#9E9E9E"));
			holder.photo.setImageDrawable(drawable);
		}
		
		// Listeners are created on every bind so they hold the cursor now in use.
		holder.deleteButton.setOnClickListener(new MemberDeleteListener(this,cursor,context));
		
		holder.checkBox.setOnClickListener(new MemberCheckListener(this,holder,cursor,context));
	}
	
	
	/**
	 * Picks the query by the activity's filterFlag: 0 gives all members, 1 marked, 2 pending, and
	 * any other value all members. context must be a MembersActivity or the cast throws.
	 */
	public Cursor queryMembers(int groupId, Context context){
		Cursor allMembers =null;
		switch(((MembersActivity)context).filterFlag){
		case 0: allMembers = dbHelper.getMembers(groupId);
				break;
		case 1: allMembers = dbHelper.getMarkedMembers(groupId);
				break;
		case 2: allMembers = dbHelper.getPendingMembers(groupId);
				break; 
			default: allMembers = dbHelper.getMembers(groupId);
		}
		return allMembers;
	}

	/**
	 * Appends the contact id and the display-photo path, e.g. id 42 gives
	 * contacts/42/display_photo, then decodes that stream.
	 */
	private Bitmap loadContactPhoto(Context context, Long id) throws IOException {
	    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
	    Uri imageUri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
	    return MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
	 
	}
	
	// falls back to 0, which no contact has, when no contact matches the number
	String lookupContactId(Context context,String phoneNumber){
	     // Encoding keeps characters such as + or # inside the path segment.
	     String encodedNumber = Uri.encode(phoneNumber);
	     // Stays 0 if no contact matches; if several match, the last row's id wins.
	     int contactId = 0;

	     Cursor cursor = context.getContentResolver().query(
	     Uri.withAppendedPath(  ContactsContract.PhoneLookup.CONTENT_FILTER_URI,encodedNumber),
	     new String[] {  ContactsContract.PhoneLookup.DISPLAY_NAME,  ContactsContract.PhoneLookup._ID },
	     null,
	     null,
	     null);

	     while (cursor.moveToNext()) {
	         contactId = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
	     }
	     cursor.close();

	    // Returned as a string; bindView parses it back with Long.parseLong.
	    return "" + contactId;
	}
	
	/**
	 * Resetting animatePending makes the next bind of each row replay the pull-in.
	 */
	public void setEditMode(boolean editMode){
		this.editMode = editMode;
		animatePending = true;
	}
	
	/**
	 * Drops the inflater, helper and animation; binding after this fails on null.
	 */
	public void release(){
		this.inflater = null;
		this.dbHelper = null;
		this.pullInAnimation = null;
	}
	
}
