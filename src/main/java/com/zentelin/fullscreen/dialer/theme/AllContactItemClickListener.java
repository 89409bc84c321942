/*
 * Handles a tap on a row of the all-contacts list. It logs an analytics event, then builds a
 * contact lookup URI from the tapped row of the fragment's adapter cursor. If a favourite pick is
 * pending, it saves the contact as a favourite and returns the pager to its first page; otherwise
 * it opens the contact detail screen with a slide transition.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

class AllContactItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * The fragment's adapter field is read at each tap, so an adapter that filterContacts has
	 * replaced is picked up.
	 */
	final AllContactsFragment fragment;
	
	AllContactItemClickListener(AllContactsFragment f)
	{
		fragment=f;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view,int position, long row) 
	{  
    	AnalyticsHelper.logAnalyticsEvent(fragment.getString(R.string.contact_detail_click), fragment.getString(R.string.contact_detail_from),"All contacts", Starting_Activity.tracker); 
    	

    	Cursor cursor = fragment.adapter.getCursor();
		 Uri contactUri;
		 
		 // List positions match cursor rows, so moving here exposes the tapped contact's columns.
		 cursor.moveToPosition(position);
		 
		 // Both query projections put _ID at column 0 and LOOKUP_KEY at column 1, so the URI is
		 // built from the same columns for either name order.
		 if(fragment.sortByLastName)
             contactUri = Contacts.getLookupUri(cursor.getLong(0),cursor.getString(1));
		 else
             contactUri = Contacts.getLookupUri(cursor.getLong(0),cursor.getString(1));
	    	
		 // A contact is being picked to add to favorites
		 if(AppFlags.pickingFavorite==true)
		 {
			 // The flag is cleared first, so only this one tap is treated as the favourite pick.
			 AppFlags.pickingFavorite=false;
			 
			 String contactId=""+ApiLevelCheck.getContactFavoriteId(fragment.getActivity().getApplicationContext(),contactUri);
			
			    // An empty ID string skips the save and the toast, but the favourites refresh and
			    // the jump to page 0 still happen.
			    if(!contactId.equals(""))
			    {
			    	ApiLevelCheck.saveFavoriteId(fragment.getActivity().getApplicationContext(),contactId);
			    	contactId=contactId+" Added to favorite";
			        Toast.makeText(fragment.getActivity().getApplicationContext(),contactId, Toast.LENGTH_SHORT).show();    
				}
			    
			    // Marks the favourites list for a reload when page 0 is shown.
			    AppFlags.refreshFavorites=true;
			    Starting_Activity.viewPager.setCurrentItem(0);
		 }
		 else
		 {
			 Intent intent=new Intent(fragment.getActivity(),ContactDetailActivity.class);
		
			 intent.setData(contactUri);
			 intent.putExtra("backlabel", "Contacts");
		
			 fragment.startActivity(intent);
			 DetailNavigation.detailOpened=true;
			 // Called right after startActivity so that the slide animation applies to this
			 // transition.
			 fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		 }
	}
}
