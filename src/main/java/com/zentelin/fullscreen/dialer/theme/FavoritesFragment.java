/*
 * Shows the favorites tab: a header text and a divider colored from the theme resources, above a
 * ContactsFragment placed in R.id.favorite_list. applyTabBackgrounds hides the activity's hint
 * image and overlay, refreshes that list when AppFlags.refreshFavorites is set, and restyles the
 * five tab buttons. On teardown the fragment removes itself and the child list from the activity's
 * fragment manager.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FavoritesFragment extends Fragment {

    ThemeResources themeHelper;
    Resources resources;
    TextView favoritesText;
    View divider;

    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    ContactsFragment favoritesList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fav_listfrag_container, null);

        fragmentManager = getActivity().getSupportFragmentManager();
        favoritesList = new ContactsFragment();
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, where commit would throw IllegalStateException. The cost is that the change
        // may be lost when the state is restored.
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.favorite_list, favoritesList);
        transaction.commitAllowingStateLoss();

        themeHelper = new ThemeResources(getActivity());
        resources = themeHelper.getThemeResources();

        favoritesText = (TextView) view.findViewById(R.id.favorites_text);
        divider = view.findViewById(R.id.view1);


        favoritesText.setTextColor(themeHelper.getColor2("favourite_text", resources));
        favoritesText.setText(themeHelper.getString2("favorites_text", resources));
        divider.setBackgroundColor(themeHelper.getColor2("divider_color", resources));

        return view;
    }

    /**
     * Every step sits in one try block. A failure stops the remaining steps without any error: for
     * example a host that is not a Starting_Activity, a null activity, or a call made before
     * onCreateView set themeHelper and favoritesList.
     */
    void applyTabBackgrounds() {

        try {

            Starting_Activity mainActivity = (Starting_Activity) getActivity();

            mainActivity.hintImage.setAnimation(null);
            mainActivity.hintImage.setVisibility(View.GONE);
            mainActivity.hintOverlay.setVisibility(View.GONE);

            // This method reads AppFlags.refreshFavorites but never clears it.
            if (AppFlags.refreshFavorites) {
                refreshTabs();
            }

            // Resets all five tab backgrounds on every call. Only the favorites tab gets a
            // drawable with the _s suffix.
            mainActivity.keypadTab.setBackground(themeHelper.getDrawable2("keypad", resources));
            mainActivity.recentsTab.setBackground(themeHelper.getDrawable2("recentcalls", resources));
            mainActivity.favoritesTab.setBackground(themeHelper.getDrawable2("favorites_s", resources));
            mainActivity.contactsTab.setBackground(themeHelper.getDrawable2("contacts", resources));
            mainActivity.voicemailTab.setBackground(themeHelper.getDrawable2("voicemailsettings", resources));

        } catch (Exception e) {

        }
    }

    /**
     * Reloads the starred-contacts list, e.g. after a favourite was picked on the contacts tab.
     */
    void refreshTabs() {
        favoritesList.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {

            // Remove this fragment explicitly from FragmentManager
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // commitAllowingStateLoss keeps the removal from throwing once state is saved. Errors,
            // such as getActivity returning null, are logged and ignored.
            fragmentTransaction.remove(this).commitAllowingStateLoss();

        } catch (Exception e) {
            Log.d("_!" + "onDestroyView fav", " = " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            themeHelper.clearCache();

            themeHelper = null;
            resources = null;

            // The child list was added to the activity's manager rather than a child manager, so
            // it is not destroyed along with this fragment and must be removed here.
            transaction = fragmentManager.beginTransaction();
            transaction.remove(favoritesList);
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            Log.d("_!" + "Error fav", " = " + e.getMessage());
            e.printStackTrace();
        }
    }
}
