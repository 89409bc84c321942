/*
 * Binds phone-contact cursor rows to checkable rows for multi-select. Column 0 is the selection
 * key, 1 the name and 2 the number. The chosen keys live in selectedKeys so they survive row
 * recycling, and an AlphabetIndexer over the name column feeds fast-scroll sections. Checkbox
 * changes go to ContactCheckedListener and row taps to ContactRowClickListener.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.R;

import java.util.ArrayList;
import java.util.List;

public class ContactCursorAdapter extends CursorAdapter implements SectionIndexer {
    /**
     * Cursor adapter to provide views for Contact records.
     *
     */



	Context context;
	/**
	 * Column-0 strings of checked rows; bindView reads it to restore check state, and
	 * DoneClickListener copies it into the result.
	 */
	public List selectedKeys;
	
	 private AlphabetIndexer indexer; 

	public ContactCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor,0);
		this.context =context;
		selectedKeys =  new ArrayList();
		// Sections are built on column 1, so the cursor must be sorted by name for the indexer's
		// positions to be correct.
		indexer = new AlphabetIndexer(cursor, 1, context.getString(R.string.alphabet)); 
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		 View view = inflater.inflate(R.layout.single_contact_item, parent, false);
		 final ContactRowHolder holder = new ContactRowHolder(this);
	   	 holder.titleView = (TextView) view.findViewById(R.id.contactName);
	   	 holder.subtitleView = (TextView) view.findViewById(R.id.contactNumber);
	     holder.checkBox = (CheckBox) view.findViewById(R.id.selectedContact);
	     holder.container = (LinearLayout) view.findViewById(R.id.singleContact);
	     view.setTag(holder);
	     return view;
	}

	@Override
	public void bindView(View view, final Context context, final Cursor cursor) {
		 final ContactRowHolder holder = (ContactRowHolder) view.getTag();
		 String name = cursor.getString(1);
		 holder.titleView.setText(name);
     	 String phoneNumber = PhoneNumberUtils.stripSeparators(cursor.getString(2));
     	 holder.subtitleView.setText(phoneNumber);
     	 // The position tag lets the shared listener move the cursor back to this row when the box
     	 // changes.
     	 holder.checkBox.setTag(cursor.getPosition());
     	holder.checkBox.setOnCheckedChangeListener(new ContactCheckedListener(this, cursor, context));
     	holder.container.setOnClickListener(new ContactRowClickListener(this));

		// The listener is attached first, so setChecked fires it when a recycled box changes
		// state. It then adds or removes this same key, which leaves selectedKeys as it was.
		String selectionKey = cursor.getString(0);
		if(selectedKeys.contains(selectionKey)){
			holder.checkBox.setChecked(true);
		}
		else{
			holder.checkBox.setChecked(false);
		}
	}
	
	@Override
	public Cursor swapCursor(Cursor cursor) {
		// changeCursor also goes through swapCursor, so search results are re-indexed too.
		indexer.setCursor(cursor); 
		return super.swapCursor(cursor);
	}

  	@Override
  	public Object[] getSections() {
  		return indexer.getSections();
  	}
  	 
  	@Override
  	public int getPositionForSection(int sectionIndex) {
  		return indexer.getPositionForSection(sectionIndex);
  	}
  	 
  	@Override
  	public int getSectionForPosition(int position) {
  		return indexer.getSectionForPosition(position);
  	}

	/**
	 * After release selectedKeys is null, so the adapter must not be bound or used again.
	 */
	public void release() {
		selectedKeys.clear();
		selectedKeys = null;
		indexer = null;
		context = null;
	}
}
