/*
 * Toggles the shown contact's favorite state and updates the button label to the opposite action.
 * It asks isStarred about contactId, then calls ApiLevelCheck.addToFavorites or
 * removeFromFavorites with the trimmed toolbar title, shows a toast and sets addFavoriteText from
 * the themed strings.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.Toast;

import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

class FavoriteToggleListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    FavoriteToggleListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String name = "" + fragment.collapsingToolbar.getTitle().toString().trim();
        // A blank title skips everything, since both favorite calls take the name.
        if (!name.equals("")) {
            if (!fragment.isStarred(fragment.contactId)) {
                ApiLevelCheck.addToFavorites(fragment.getActivity(), name);
                Toast.makeText(fragment.getActivity(), "Favorite Saved!", Toast.LENGTH_SHORT).show();
                // After adding, the label offers removal through remove_from_fav, and after
                // removing it offers add_to_fav, both read via themeHelper from themeResources.
                fragment.addFavoriteText.setText(fragment.themeHelper.getString2("remove_from_fav", fragment.themeResources));
            } else {
                ApiLevelCheck.removeFromFavorites(fragment.getActivity(), name);
                Toast.makeText(fragment.getActivity(), "Contact Removed From Favorite!", Toast.LENGTH_SHORT).show();
                fragment.addFavoriteText.setText(fragment.themeHelper.getString2("add_to_fav", fragment.themeResources));

            }
        }
    }
}
