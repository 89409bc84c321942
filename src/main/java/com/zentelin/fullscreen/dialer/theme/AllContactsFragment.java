/*
 * Shows the device contacts that have a non-empty name and a phone number and are in a visible
 * group, and narrows the list as the user types. The saved name-order preference picks
 * LastNameQuery or FirstNameQuery for every query. Each result goes into a new
 * ContactsCursorAdapter, which also gets the filter text for highlighting. filterContacts replaces
 * the adapter and closes the old cursor. onResume reruns the last query and posts a cursor swap to
 * the UI thread only when the row count differs. onStart attaches listeners that read this
 * fragment's fields.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AllContactsFragment extends ListFragment
{
	ContactsCursorAdapter adapter;
	Cursor cursor;
	ThemeResources themeHelper;
	Resources resources; 
	/**
	 * Holds the last filter text so that onResume can rerun the same filtered query; empty means
	 * no filter.
	 */
	String filterText="";
	/**
	 * Read once in onCreateView from the settings preference, with true as the default, and used
	 * to pick the query set for every later query.
	 */
	boolean sortByLastName;
	Boolean filtering=false;
	SharedPreferences preferences;
	int nameColor,searchColor,dividerColor;
	 
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup parent,Bundle savedInstanceState)
	{
		inflater.inflate(R.layout.contactcontaner, null);
		
		preferences=getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
		sortByLastName=preferences.getBoolean("display_by_lastname",true);
				
		Uri uri = Contacts.CONTENT_URI; 
		
		themeHelper=new ThemeResources(getActivity());
		
		resources=themeHelper.getThemeResources();
	    
		nameColor=themeHelper.getColor2("contact_name_txt", resources);
	    searchColor=themeHelper.getColor2("search_text_color", resources);
	    dividerColor=themeHelper.getColor2("divider_color", resources);
	    
		if(sortByLastName)
			 cursor = getActivity().getContentResolver().query(uri,LastNameQuery.projection,LastNameQuery.selection,null,LastNameQuery.sortKey);
		else
			 cursor = getActivity().getContentResolver().query(uri,FirstNameQuery.projection,FirstNameQuery.selection,null,FirstNameQuery.sortKey);			

		// The adapter gets the theme helper and resources and resolves its own colours from them.
		adapter=new ContactsCursorAdapter(getActivity().getApplicationContext(),filtering,cursor,filterText,sortByLastName,themeHelper,resources);
		
		setListAdapter(adapter);
		
		// The list view itself comes from ListFragment's default layout.
		return super.onCreateView(inflater, parent, savedInstanceState);
	}
	
	/**
	 * filteredText must not be null, because its length is read at once. Non-empty text is
	 * URL-encoded and appended to the provider's filter URI, so "ann" queries the filter URI with
	 * the path segment ann. Empty text restores the full query.
	 */
	void filterContacts(String filteredText)
	{
		// Taken before the adapter is replaced, so that it can be closed once the new adapter is
		// showing.
		Cursor oldCursor=adapter.getCursor();
		filterText=filteredText;
	
		
		if(filterText.length()>0)
		{
			if(sortByLastName)
			{
			   Uri uri = Uri.withAppendedPath(LastNameQuery.filterUri, Uri.encode(filterText));
			   cursor = getActivity().getContentResolver().query(uri,LastNameQuery.projection,LastNameQuery.selection,null,LastNameQuery.sortKey);	
			}
			else
			{
				Uri uri = Uri.withAppendedPath(FirstNameQuery.filterUri, Uri.encode(filterText));
				cursor = getActivity().getContentResolver().query(uri,FirstNameQuery.projection,FirstNameQuery.selection,null,FirstNameQuery.sortKey);			 
			}
			
			// The new adapter stores this flag.
			filtering=true;
			
			adapter=new ContactsCursorAdapter(getActivity().getApplicationContext(),filtering,cursor,filterText,sortByLastName,themeHelper,resources);
			
			setListAdapter(adapter);
		}
		else
		{
			Uri uri = Contacts.CONTENT_URI;
			
			if(sortByLastName)
				 cursor = getActivity().getContentResolver().query(uri,LastNameQuery.projection,LastNameQuery.selection,null,LastNameQuery.sortKey);
			else
				 cursor = getActivity().getContentResolver().query(uri,FirstNameQuery.projection,FirstNameQuery.selection,null,FirstNameQuery.sortKey);			
			
			filtering=false;
				
			adapter=new ContactsCursorAdapter(getActivity().getApplicationContext(),filtering,cursor,filterText,sortByLastName,themeHelper,resources);
	
			setListAdapter(adapter);
		}
		
		// The replaced adapter's cursor is shown no more.
		if(oldCursor!=null)
			oldCursor.close();
	}
    
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		
		// Exceptions during teardown are caught and dropped, so they do not propagate out of
		// onDestroy.
		try
		{
		    // The adapter is detached from the list first; changeCursor(null) then closes the
		    // cursor it held.
		    setListAdapter(null);
		    adapter.changeCursor(null);
		    themeHelper.clearCache();
		    themeHelper=null;
		    resources=null;
		    adapter.highlightSpan=null;
		}
		catch(Exception e)
		{

		}
	}
	  
	@Override
	public void onPause() 
	{
		super.onPause();
		 
	}
	
	@Override
	public void onStop() 
	{
		super.onStop();
	}
       
	@Override
	public void onResume() 
	{
		super.onResume();
		
		try
		{
			// Skipped when no adapter has been built.
			if(adapter!=null)
			{ 
				Uri uri = Contacts.CONTENT_URI;
				
			          Cursor newCursor;
			          
			          // Repeats whichever query filterContacts last ran, so a resumed list keeps
			          // the user's filter.
			          if(filterText!=null && filterText.length()>0)
			          {
			        	  if(sortByLastName)
						  {
						      uri = Uri.withAppendedPath(LastNameQuery.filterUri, Uri.encode(filterText));
						      
   	                          newCursor = getActivity().getContentResolver().query(uri,LastNameQuery.projection,LastNameQuery.selection,null,LastNameQuery.sortKey);	
						  }
						  else
						  {
							  uri = Uri.withAppendedPath(FirstNameQuery.filterUri, Uri.encode(filterText));
							      
	                          newCursor = getActivity().getContentResolver().query(uri,FirstNameQuery.projection,FirstNameQuery.selection,null,FirstNameQuery.sortKey);			 
						  }
			          }
			          else
			          { 
			        	  if(sortByLastName)
							   newCursor = getActivity().getContentResolver().query(uri,LastNameQuery.projection,LastNameQuery.selection,null,LastNameQuery.sortKey);
					      else
							   newCursor = getActivity().getContentResolver().query(uri,FirstNameQuery.projection,FirstNameQuery.selection,null,FirstNameQuery.sortKey);			
					 
			          }
			          
					// Only swap when the contact count changed
					if((newCursor!=null) && (adapter.getCount()!=newCursor.getCount()))
		            {
						// CursorRefreshRunnable hands the cursor to whatever adapter the fragment
						// holds when the posted task runs.
						getActivity().runOnUiThread(new CursorRefreshRunnable(this,newCursor));
		            }
					else if(newCursor!=null)
						newCursor.close();
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		
		// The list view exists here because onCreateView has already returned; these settings are
		// reapplied on every start.
		getListView().setDivider(null);
		getListView().setFastScrollEnabled(true);
	    getListView().setFastScrollAlwaysVisible(true);
        getListView().setSmoothScrollbarEnabled(true);
        getListView().setSelector(R.drawable.ripple_effect);
		    
		// New listener objects are attached on each start, and each keeps a reference to this
		// fragment so it can read its adapter and flags.
		getListView().setOnItemClickListener(new AllContactItemClickListener(this));
		
		getListView().setOnScrollListener(new AllContactsScrollListener(this));
	}
}
