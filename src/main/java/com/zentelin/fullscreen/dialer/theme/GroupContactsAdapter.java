/*
 * Binds group-membership rows into themed list items. The name colour, background colour,
 * highlight colour and filter text come from the owning ContactGroupFragment rather than from
 * copies. Names are read by column name, the first case-insensitive occurrence of the fragment's
 * filter text is coloured, and each name view is tagged with its cursor position. An
 * AlphabetIndexer on the display-name column feeds the fast-scroll sections and follows every
 * swapCursor.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.Data;
import android.support.v4.widget.CursorAdapter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.Locale;

class GroupContactsAdapter extends CursorAdapter implements SectionIndexer
{
	final ContactGroupFragment fragment;
	String displayName;
	boolean filtering;
	public ForegroundColorSpan highlightSpan;
	private LayoutInflater inflater;
	private AlphabetIndexer indexer;
	
    @Override
    public int getCount() 
    {
      // Returns 0 rows when no cursor is attached, for example after onDestroy calls
      // changeCursor(null).
      return getCursor() == null ? 0 : super.getCount();
    }
    
	public GroupContactsAdapter(ContactGroupFragment groupFragment,Context context,boolean filtering,Cursor cursor)
	{ 	
		super(context, cursor, 0);
	    this.fragment=groupFragment;
		inflater = LayoutInflater.from(context);
		this.filtering=filtering;
		String abet = context.getString(R.string.alphabet);		
        // Column 2 is DISPLAY_NAME in the group projection.
        indexer = new AlphabetIndexer(cursor, 2, abet);
        // The fragment's searchColor must be set before construction, because it is fixed into
        // this span here.
        highlightSpan = new ForegroundColorSpan(fragment.searchColor); 		
	}

	@Override
	public int getItemViewType(int position) 
	{
	    return position;
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) 
	{
		    final View view = inflater.inflate(R.layout.contact_list_item, parent, false);
		    
		    GroupRowHolder holder = new GroupRowHolder(fragment);
		    
		    holder.nameView = (TextView) view.findViewById(android.R.id.text1);
		    holder.containerView=view.findViewById(R.id.contact_view);
		    
		    view.setTag(holder);
		    
	        return view;
	}
	  
	@Override
	public void bindView(View view, Context context,Cursor cursor) 
	{
		GroupRowHolder holder = (GroupRowHolder) view.getTag();
		
		displayName = cursor.getString(cursor.getColumnIndex(Data.DISPLAY_NAME));
		
		int startIndex=FilterName(displayName);
		
		// The fragment's colours are read at each bind, so recycled rows get its current values.
		holder.nameView.setTextColor(fragment.nameColor);
		holder.containerView.setBackgroundColor(fragment.dividerColor);
		
		// With filter "JO" and name "John Doe", both sides lowercase to "jo", startIndex is 0 and
		// the span covers 0 to 2.
		if((startIndex!=-1) && (!fragment.filterText.equals("")))
		{
		     SpannableString spannable = new SpannableString(displayName);
		     spannable.setSpan(highlightSpan,startIndex, startIndex+fragment.filterText.length(),0);	
			 holder.nameView.setText(spannable);
			 // Both branches tag the name view with the row's cursor position.
			 holder.nameView.setTag(Integer.valueOf(cursor.getPosition()));
		}
		else
		{
			 holder.nameView.setText(displayName);
			 holder.nameView.setTag(Integer.valueOf(cursor.getPosition()));
		}
	}
	    
	private int FilterName(String nameOfContact)
	{
		// TextUtils.isEmpty also covers a null filter, which returns -1 without searching.
		return !TextUtils.isEmpty(fragment.filterText)
		        ? nameOfContact.toLowerCase(Locale.getDefault()).indexOf(fragment.filterText.toLowerCase(Locale.getDefault())): -1;
	}
     
    @Override
    public Cursor swapCursor(Cursor cursor) 
    {
      indexer.setCursor(cursor);
      // The indexer follows the new cursor so that sections match the rows shown.
      return super.swapCursor(cursor);
    }

	@Override
	public Object[] getSections() 
	{
		return indexer.getSections();
	}

	@Override
	public int getPositionForSection(int position) 
	{
		return indexer.getPositionForSection(position);
	}

	@Override
	public int getSectionForPosition(int position) 
	{
		return indexer.getSectionForPosition(position);
	}
}
