/*
 * Column map for the member table: an autoincrement "_id" key, the owning group id, integer marked
 * and pending flags, and text number and name, keyed by the helper's fields.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import java.util.HashMap;

class MemberTableColumns extends HashMap {

    final GroupDbHelper owner;

    MemberTableColumns(GroupDbHelper groupDbHelper) {
        owner = groupDbHelper;
        put(owner.memberIdColumn, "INTEGER primary key autoincrement");
        put(owner.memberGroupIdColumn, "INTEGER");
        put(owner.markedColumn, "INTEGER");
        put(owner.pendingColumn, "INTEGER");
        put(owner.numberColumn, "TEXT");
        put(owner.memberNameColumn, "TEXT");
    }
}
