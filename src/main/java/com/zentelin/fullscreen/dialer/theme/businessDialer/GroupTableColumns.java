/*
 * Column map for the group table: an autoincrement "_id" key, a text name and an integer favorite
 * flag, keyed by the helper's name fields.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import java.util.HashMap;

class GroupTableColumns extends HashMap{

    final GroupDbHelper owner;

    GroupTableColumns(GroupDbHelper groupDbHelper) {
        owner = groupDbHelper;
        put(owner.groupIdColumn,"INTEGER primary key autoincrement");
        put(owner.groupNameColumn,"TEXT");
        put(owner.favoriteColumn,"INTEGER");
    }
}
