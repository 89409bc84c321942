/*
 * Lists the members of one contact group. Members are found as Data rows of the group-membership
 * MIME type whose data1 equals the group ID from the fragment arguments. Rows are sorted by the
 * primary sort key where supported, or by display name otherwise. They go to a
 * GroupContactsAdapter, which reads this fragment's colours and filter text directly.
 * filterContacts narrows the list with a LIKE match on the display name and replaces the adapter;
 * onResume reruns the current query and swaps in the result only when the row count changed.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

public class ContactGroupFragment extends ListFragment
{ 
	/**
	 * Five columns: _ID, LOOKUP_KEY, DISPLAY_NAME, CONTACT_ID and the sort key. The adapter
	 * indexes column 2, and the click listener reads columns by name.
	 */
	String[] projection;				
	GroupContactsAdapter adapter;
	Cursor cursor;				
	String sortKey;
	int nameColor,searchColor,dividerColor;
	Resources resources; 
	ThemeResources themeHelper; 
	/**
	 * Read by GroupContactsAdapter on every bind to highlight matches; empty means no filter.
	 */
	String filterText="";
	Boolean filtering=false;
	
	/**
	 * The group's row ID, compared against data1 of group-membership rows.
	 */
	long groupId;
	String groupIdKey="group_id";

	/**
	 * The framework can recreate a fragment only through a public no-argument constructor, so the
	 * group ID travels in the arguments bundle instead.
	 */
	public ContactGroupFragment()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		Bundle bundle=getArguments();
		// Arguments without the key give group 0, and no arguments at all give group 1; the value
		// is read as an int and widened to long.
		if(bundle!=null)
			groupId=bundle.getInt(groupIdKey,0);
		else
		groupId=1;

		
	    themeHelper=new ThemeResources(getActivity()); 
	    resources=themeHelper.getThemeResources();
	    // The colours must be set before the adapter is built, because its constructor reads
	    // searchColor for the highlight span.
	    nameColor=themeHelper.getColor2("contact_name_txt", resources);
	    searchColor=themeHelper.getColor2("search_text_color", resources);
	    dividerColor=themeHelper.getColor2("divider_color", resources);
		
		// Whichever column is chosen is both the sort order and the fifth projected column.
		sortKey=ApiLevelCheck.supportsSortKey() ? Contacts.SORT_KEY_PRIMARY : "display_name";
									
		 projection = new String[] { Data._ID,Data.LOOKUP_KEY,Data.DISPLAY_NAME,Data.CONTACT_ID,sortKey};
		 
		 cursor = getActivity().getContentResolver().query
				 (Data.CONTENT_URI, projection,"data1= ? AND mimetype='vnd.android.cursor.item/group_membership'", new String[]{String.valueOf(groupId)},sortKey);
	
		 
		 adapter = new GroupContactsAdapter(this,getActivity().getApplicationContext(),filtering,cursor);
		 
		 setListAdapter(adapter);
		
		 return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		
		getListView().setDivider(null);
		getListView().setFastScrollEnabled(true);
		getListView().setFastScrollAlwaysVisible(true);
		getListView().setSmoothScrollbarEnabled(true);
		getListView().setSelector(R.drawable.ripple_effect);
				
		getListView().setOnItemClickListener(new GroupItemClickListener(this));
	}
		
	@Override
	public void onResume() 
	{
		super.onResume();
		 
		if(adapter!=null)
		{
			Cursor newCursor;
			
			if(filterText.length()>0)
			{
			   // The filter is wrapped in % wildcards, so "an" matches both "Dana" and "Anna".
			   newCursor = getActivity().getContentResolver().query
					 (Data.CONTENT_URI,projection,"data1= ? AND mimetype='vnd.android.cursor.item/group_membership' AND display_name LIKE ?", 
							                                              new String[]{String.valueOf(groupId), "%" + filterText + "%"},sortKey);
			}
			else
				  newCursor = getActivity().getContentResolver().query
				  (Data.CONTENT_URI, projection,"data1= ? AND mimetype='vnd.android.cursor.item/group_membership'", new String[]{String.valueOf(groupId)},sortKey);			
			
			// Only swap when the membership count changed
			if((newCursor!=null) && (adapter.getCount()!=newCursor.getCount()))
            {
			    // CursorSwapRunnable reads fragment.adapter when it runs on the UI thread, not
			    // when it is posted.
			    getActivity().runOnUiThread(new CursorSwapRunnable(this,newCursor));
            }  
			else if(newCursor!=null)
				newCursor.close();
		}
	}     
	
	@Override
	public void onPause() 
	{
		super.onPause();
		 
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		 
		try
		{
		    // The list lets go of the adapter before changeCursor(null) closes the adapter's
		    // cursor.
		    setListAdapter(null);
		    adapter.changeCursor(null);
		    adapter.highlightSpan=null;
		    themeHelper.clearCache();
		    themeHelper=null;
		    resources=null;
		}
		catch(Exception e)
		{

		}
	}
	
	/**
	 * filteredText must not be null. The query mirrors the one in onResume, and a fresh adapter is
	 * built rather than swapping cursors, so the adapter gets the new filtering flag.
	 */
	void filterContacts(String filteredText)
	{
		String[] projection = new String[] { Data._ID,Data.LOOKUP_KEY,Data.DISPLAY_NAME,Data.CONTACT_ID,sortKey};
		// Kept so that it can be closed after the new adapter is installed.
		Cursor oldCursor=adapter.getCursor();

		filterText=filteredText;
		
		if(filterText.length()>0)
		{		
			 cursor = getActivity().getContentResolver().query
					 (Data.CONTENT_URI,projection,"data1= ? AND mimetype='vnd.android.cursor.item/group_membership' AND display_name LIKE ?", 
							                                              new String[]{String.valueOf(groupId), "%" + filterText + "%"},sortKey);
			filtering=true;		
		}
		else
		{
			  cursor = getActivity().getContentResolver().query
					   (Data.CONTENT_URI, projection,"data1= ? AND mimetype='vnd.android.cursor.item/group_membership'", new String[]{String.valueOf(groupId)},sortKey);				
			  filtering=false;
		}
		
		adapter = new GroupContactsAdapter(this,getActivity().getApplicationContext(),filtering,cursor);	
		setListAdapter(adapter);
		// The replaced adapter's cursor is shown no more.
		if(oldCursor!=null)
			oldCursor.close();
	}
}
