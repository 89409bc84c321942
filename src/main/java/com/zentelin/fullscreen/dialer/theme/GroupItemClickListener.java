/*
 * Handles a tap on a group member row. It moves the adapter cursor to the tapped position and
 * builds a contact lookup URI from the CONTACT_ID and LOOKUP_KEY columns. It then saves the
 * contact as a favourite if a favourite pick is pending, or opens the contact detail screen
 * otherwise.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

class GroupItemClickListener  implements AdapterView.OnItemClickListener
{
	final ContactGroupFragment fragment;
	
	GroupItemClickListener(ContactGroupFragment groupFragment)
	{
		fragment=groupFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view,int position, long row) 
	{  
		 Cursor cursor = fragment.adapter.getCursor();
		 
		 cursor.moveToPosition(position);
		 
		 // Columns are looked up by name, so this works whatever the projection order.
		 Uri contactUri = Contacts.getLookupUri(cursor.getLong(cursor.getColumnIndex(Data.CONTACT_ID)),cursor.getString(cursor.getColumnIndex(Data.LOOKUP_KEY)));
		
		 // A contact is being picked to add to favorites
		 if(AppFlags.pickingFavorite==true)
		 {
			 // Cleared before the save, so only this tap counts as the pick.
			 AppFlags.pickingFavorite=false;
			 
			 String contactId=""+ApiLevelCheck.getContactFavoriteId(fragment.getActivity().getApplicationContext(),contactUri);
			
			    // An empty ID string skips the save and the toast, but the pager still returns to
			    // page 0.
			    if(!contactId.equals(""))
			    {
			    	ApiLevelCheck.saveFavoriteId(fragment.getActivity().getApplicationContext(),contactId);
			    	contactId=contactId+" Added to favorite";
			        Toast.makeText(fragment.getActivity().getApplicationContext(),contactId, Toast.LENGTH_SHORT).show();    
				}
			 
			    // Returns the pager to its first page after the pick.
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
			 // Follows startActivity directly so that the slide animation applies to this
			 // transition.
			 fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		 }
	}
}
