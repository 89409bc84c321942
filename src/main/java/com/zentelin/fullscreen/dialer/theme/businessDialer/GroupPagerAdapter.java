/*
 * Supplies the groups pager with fragments from a list the caller provides, indexed by page
 * position, and titles the first two pages; any later position gets an empty title.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class GroupPagerAdapter extends FragmentPagerAdapter {

    List fragments;

    public GroupPagerAdapter(FragmentManager supportFragmentManager, List fragments) {
        super(supportFragmentManager);
        this.fragments = fragments;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public Fragment getItem(int position) {
        // The list is raw, so each element is cast, and an element that is not a Fragment fails
        // here.
        return (Fragment)fragments.get(position);

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
        // detach and re-attach its pages instead of keeping them.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String s = "";
        switch (position){
            case 0:
                s = "All Group(s)";
                break;

            case 1:
                s = "Favorite Group(s)";
                break;
        }

        return s;
    }
}
