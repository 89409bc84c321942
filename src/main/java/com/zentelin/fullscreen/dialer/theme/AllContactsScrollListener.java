package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Hides the soft keyboard of the contacts search once the user starts scrolling the list.
 */
class AllContactsScrollListener implements AbsListView.OnScrollListener
{
	final AllContactsFragment fragment;

	AllContactsScrollListener(AllContactsFragment allContactsFragment)
	{
		fragment=allContactsFragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
		{
			InputMethodManager imm=(InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}
}
