/*
 * Binds rows from a FirstNameQuery or LastNameQuery cursor into themed list items and colours the
 * first case-insensitive match of the filter text in each name. An AlphabetIndexer over the
 * sort-key column supplies the fast-scroll sections, and swapCursor keeps it on the cursor the
 * adapter shows. Colours are resolved once, from the theme resources, in the constructor.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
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

public class ContactsCursorAdapter extends CursorAdapter implements SectionIndexer 
{
	boolean sortByLastName;
	int nameColor,highlightColor,dividerColor;
	String displayName;
	public ForegroundColorSpan highlightSpan;
	private LayoutInflater inflater;
	private AlphabetIndexer indexer;
	String filterText="";
	boolean filtering,filterActive=true;
    
    @Override
    public int getCount() 
    {
      // Reports 0 rows when no cursor is attached, as happens after onDestroy passes null to
      // changeCursor.
      return getCursor() == null ? 0 : super.getCount();
    }
	    
	public ContactsCursorAdapter(Context context,boolean filtering,Cursor cursor,String filterT,boolean nameOrderFirstOrLast,ThemeResources themeHelper,Resources resources)
	{ 
		// Flags of 0 register no content observer, so contact changes appear only when a fragment
		// requeries.
		super(context, cursor, 0);
		
	    filterText=filterT;
	    sortByLastName=nameOrderFirstOrLast;
	    
		inflater = LayoutInflater.from(context);
		this.filtering=filtering;
		
		String abet = context.getString(R.string.alphabet);
		
        // Column 4 is the sort key in both query projections, and the alphabet string supplies the
        // section letters.
        indexer = new AlphabetIndexer(cursor, 4, abet);
         
        nameColor=themeHelper.getColor2("contact_name_txt", resources);
        highlightColor=themeHelper.getColor2("search_text_color", resources);
        dividerColor=themeHelper.getColor2("divider_color", resources);
		
        // This one span object is shared by every highlighted row.
        highlightSpan = new ForegroundColorSpan(highlightColor);  
		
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
		
		ContactViewHolder holder = new ContactViewHolder();
		
		holder.nameView = (TextView) view.findViewById(android.R.id.text1);
		holder.containerView=view.findViewById(R.id.contact_view);
		
		view.setTag(holder);
		
	    return view;
	}
	  
	@Override
	public void bindView(View view, Context context, Cursor cursor) 
	{
		ContactViewHolder holder = (ContactViewHolder) view.getTag();
		
        // Column 2 is the display-name column of whichever query is active.
        if(sortByLastName)
	         displayName = cursor.getString(2);
        else
        {
            displayName = cursor.getString(2);
            // Commas are dropped, so "Smith, John" shows as "Smith John".
            displayName=displayName.replaceAll(",","");
        }
        
		int startIndex=filterMatchIndex(displayName);
		
			// Colours are set on every bind because a recycled row may have been built for any
			// position.
			holder.nameView.setTextColor(nameColor);
			holder.containerView.setBackgroundColor(dividerColor);
		
		// With filter "an" and name "Dana", startIndex is 1 and the span covers indices 1 to 3,
		// colouring "an". A name the provider matched without containing the text gets -1 and is
		// shown as plain text.
		if((startIndex!=-1) && (!filterText.equals("")))
		{
		     SpannableString spannable = new SpannableString(displayName);
		     spannable.setSpan(highlightSpan,startIndex,startIndex+filterText.length(),0);	
			 holder.nameView.setText(spannable);
		}
		else
			 holder.nameView.setText(displayName);
	}
	    
	private int filterMatchIndex(String nameOfContact)
	{
		// Both strings are lowercased with the default locale; an empty filter returns -1 without
		// searching.
		return !TextUtils.isEmpty(filterText)? nameOfContact.toLowerCase(Locale.getDefault()).indexOf(filterText.toLowerCase(Locale.getDefault())): -1;
	}
    
    @Override
    public Cursor swapCursor(Cursor cursor) 
    {
      // The indexer moves to the new cursor before the swap, so section lookups and row data stay
      // in step.
      indexer.setCursor(cursor);
      return super.swapCursor(cursor);
    }

	@Override
	public Object[] getSections() 
	{
		return indexer.getSections();
	}

	@Override
	public int getPositionForSection(int sectionIndex) 
	{
		return indexer.getPositionForSection(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) 
	{
		return indexer.getSectionForPosition(position);
	}
}
