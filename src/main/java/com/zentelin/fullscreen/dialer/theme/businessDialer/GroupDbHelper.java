/*
 * Stores call groups and their members in one SQLite database with two tables, created on first
 * open from the column maps. A group has a name and a favorite flag; a member has an owning group
 * id, a name, a number with separators stripped, and marked and pending flags. Every member
 * lookup, update and delete matches on group id plus the stripped number, so each path stores and
 * compares one number form. Methods that return a Cursor leave it open for the caller to close.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GroupDbHelper extends SQLiteOpenHelper {

    public String groupTable = "group_table";

    public String memberTable = "member_table";

    public String groupIdColumn = "_id";

    public String groupNameColumn = "group_name";

    public String favoriteColumn = "fav_group";

    /**
     * Both tables key on "_id", the column CursorAdapter requires in any cursor it is given.
     */
    public String memberIdColumn = "_id";
    public String memberGroupIdColumn = "group_id";
    public String markedColumn = "member_marked";
    public String numberColumn = "members_number";
    public String memberNameColumn = "member_name";
    public String pendingColumn = "pending_members";
    /**
     * Inserted verbatim after ORDER BY in the three member list queries, so it must be "ASC" or
     * "DESC"; setSortOrder changes it only for later queries on this helper.
     */
    public String sortOrder = "ASC";


    /**
     * Field initializers run in textual order, and these maps read the name fields in their
     * constructors, so they must stay below those fields.
     */
    final HashMap memberColumns = new MemberTableColumns(this);
    final HashMap groupColumns = new GroupTableColumns(this);


    public GroupDbHelper(Context context) {
        // onCreate runs only when the database file is first created and onUpgrade is empty, so
        // changes to the column maps never reach an existing database.
        super(context, "business_dialer", null, 1);

    }

    /**
     * The map must be non-empty, because with no entries there is no comma and the substring call
     * throws. Column order follows HashMap iteration, which is unspecified.
     */
    public void createTable(SQLiteDatabase db, String tableName, HashMap<String, String> columns) {

        Set<Map.Entry<String, String>> entry = columns.entrySet();
        String create = "CREATE TABLE IF NOT EXISTS " + tableName + " (";

        for (Map.Entry<String, String> col : entry) {
            create = create + " " + col.getKey() + " " + col.getValue() + " ,";
        }
        // Cuts the trailing comma, so "... ( a TEXT , b INTEGER ," becomes "... ( a TEXT , b
        // INTEGER  );".
        create = create.substring(0, create.lastIndexOf(",")) + " );";
        db.execSQL(create);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        createTable(db, groupTable, groupColumns);


        createTable(db, memberTable, memberColumns);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * New groups start unfavored; the result is the new row id, or -1 if the insert fails.
     */
    public long insertGroup(String groupName) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues value = new ContentValues();
        value.put(groupNameColumn, groupName);
        value.put(favoriteColumn, 0);
        return db.insert(groupTable, null, value);
    }

    public void renameGroup(String groupName, int groupId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(groupNameColumn, groupName);
        db.update(groupTable, values, groupIdColumn + " = " + groupId, null);
    }

    /**
     * Only a flag of exactly 1 counts as favorite.
     */
    public Cursor getFavoriteGroups() {
        SQLiteDatabase db = this.getReadableDatabase();
        String s = "SELECT * FROM " + groupTable +
                " WHERE " + favoriteColumn + " = 1 ;";

        return db.rawQuery(s, null);

    }

    public void setFavorite(int groupId, int fav) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(favoriteColumn, fav);
        db.update(groupTable, values, groupIdColumn + " = " + groupId, null);
    }

    /**
     * No duplicate check is made here; hasMember answers that question for the same stripped
     * number.
     */
    public void insertMember(int id, String number, String name) {
        // stripSeparators keeps only dialable characters, so "(012) 345-6" is stored as "0123456".
        number = PhoneNumberUtils.stripSeparators(number);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put(memberGroupIdColumn, id);
        value.put(markedColumn, 0);
        value.put(numberColumn, number);
        value.put(memberNameColumn, name);
        value.put(pendingColumn, 0);
        db.insert(memberTable, null, value);

    }

    public boolean hasMember(int groupId, String number) {
        number = PhoneNumberUtils.stripSeparators(number);
        SQLiteDatabase db = this.getReadableDatabase();
        String s = "SELECT * FROM " + memberTable +
                " WHERE " + memberGroupIdColumn + " = " + groupId + " AND " + numberColumn + " = '" + number + "' ;";

        Cursor mCursor = db.rawQuery(s, null);
        // moveToFirst is true when at least one row matched; the cursor is closed at once because
        // only existence is needed.
        boolean found = mCursor.moveToFirst();
        mCursor.close();
        return found;
    }

    public void setMemberMarked(int groupId, String number, int marked) {
        number = PhoneNumberUtils.stripSeparators(number);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(markedColumn, marked);

        db.update(memberTable, values, memberGroupIdColumn + " = " + groupId
                + " AND " + numberColumn + " = '" + number + "'", null);
    }

    /**
     * SimSlotClickListener sets this to 1 right after it starts a call to the member.
     */
    public void setMemberPending(int groupId, String number, int pending) {
        number = PhoneNumberUtils.stripSeparators(number);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(pendingColumn, pending);

        db.update(memberTable, values, memberGroupIdColumn + " = " + groupId
                + " AND " + numberColumn + " = '" + number + "'", null);
    }

    public void deleteMember(int groupId, String number) {
        number = PhoneNumberUtils.stripSeparators(number);
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(memberTable, memberGroupIdColumn + " = " + groupId +
                " AND " + numberColumn + " = '" + number + "'", null);
    }

    public Cursor getAllGroups() {
        String s = "SELECT * FROM " + groupTable + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(s, null);
    }

    public Cursor getGroup(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String s = "SELECT * FROM " + groupTable +
                " WHERE " + groupIdColumn + " = " + id + " ;";
        return db.rawQuery(s, null);
    }

    public Cursor getMembers(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String s = "SELECT * FROM " + memberTable +
                " WHERE " + memberGroupIdColumn + " = " + id +
                " ORDER BY " + memberNameColumn + " " + sortOrder + " ;";
        return db.rawQuery(s, null);
    }

    public Cursor getMarkedMembers(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String s = "SELECT * FROM " + memberTable +
                " WHERE " + markedColumn + " = 1 AND "
                + memberGroupIdColumn + " = " + id +
                " ORDER BY " + memberNameColumn + " " + sortOrder + " ;";
        return db.rawQuery(s, null);

    }

    /**
     * Selects the group's members whose pending flag is still 0, ordered by name.
     */
    public Cursor getPendingMembers(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String s = "SELECT * FROM " + memberTable +
                " WHERE " + pendingColumn + " = 0 AND "
                + memberGroupIdColumn + " = " + id +
                " ORDER BY " + memberNameColumn + " " + sortOrder + " ;";
        return db.rawQuery(s, null);
    }

    /**
     * The member table has no foreign key, so the group's members are deleted explicitly alongside
     * the group row.
     */
    public void deleteGroup(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(memberTable, memberGroupIdColumn + "=" + id, null);
        db.delete(groupTable, groupIdColumn + " = " + id, null);
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }


}
