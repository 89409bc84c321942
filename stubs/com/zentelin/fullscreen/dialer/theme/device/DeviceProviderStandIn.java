// Stand-in for the device's contacts provider (authority com.android.contacts) and call-log
// provider (authority call_log), which Robolectric does not have. A small SQLite model of the real
// ones: tables raw_contacts, data, groups and calls; contacts are one per raw contact (contact _id
// = raw contact _id, lookup key "0r<id>"). It holds only what was put into it. Not in the manifest:
// tests register it with Robolectric.setupContentProvider(DeviceProviderStandIn.class, AUTHORITIES).
package com.zentelin.fullscreen.dialer.theme.device;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.telephony.PhoneNumberUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceProviderStandIn extends ContentProvider {
    /** The two authorities, in the ';'-separated form that ProviderInfo.authority takes. */
    public static final String AUTHORITIES = "com.android.contacts;call_log";
    private static final String CONTACTS = "com.android.contacts";
    private static final Uri CONTACTS_ROOT = Uri.parse("content://com.android.contacts");
    private static final Uri CALLS_ROOT = Uri.parse("content://call_log");
    private static final String NAME = "vnd.android.cursor.item/name", PHONE = "vnd.android.cursor.item/phone_v2",
            EMAIL = "vnd.android.cursor.item/email_v2", PHOTO = "vnd.android.cursor.item/photo",
            ORG = "vnd.android.cursor.item/organization", POSTAL = "vnd.android.cursor.item/postal-address_v2",
            EVENT = "vnd.android.cursor.item/contact_event", NOTE = "vnd.android.cursor.item/note",
            WEBSITE = "vnd.android.cursor.item/website";
    private static final String[] CONTACT_OPTIONS = {"starred", "custom_ringtone"};

    private static final String SYNC = "sync1 TEXT, sync2 TEXT, sync3 TEXT, sync4 TEXT";
    private static final String[] SCHEMA = {
        "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT,"
            + " data_set TEXT, sourceid TEXT, version INTEGER NOT NULL DEFAULT 1, dirty INTEGER NOT NULL DEFAULT 0,"
            + " deleted INTEGER NOT NULL DEFAULT 0, aggregation_mode INTEGER NOT NULL DEFAULT 0,"
            + " starred INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT, display_name TEXT, display_name_alt TEXT,"
            + " sort_key TEXT COLLATE NOCASE, sort_key_alt TEXT COLLATE NOCASE, " + SYNC + ")",
        "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
            + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0, is_super_primary INTEGER NOT NULL DEFAULT 0,"
            + " is_read_only INTEGER NOT NULL DEFAULT 0, data_version INTEGER NOT NULL DEFAULT 0, data1 TEXT, data2 TEXT,"
            + " data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT,"
            + " data11 TEXT, data12 TEXT, data13 TEXT, data14 TEXT, data15 TEXT, data_sync1 TEXT, data_sync2 TEXT,"
            + " data_sync3 TEXT, data_sync4 TEXT)",
        "CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT, data_set TEXT,"
            + " sourceid TEXT, version INTEGER NOT NULL DEFAULT 1, dirty INTEGER NOT NULL DEFAULT 0, title TEXT,"
            + " title_res INTEGER, notes TEXT, system_id TEXT, deleted INTEGER NOT NULL DEFAULT 0,"
            + " group_visible INTEGER NOT NULL DEFAULT 0, should_sync INTEGER NOT NULL DEFAULT 1,"
            + " auto_add INTEGER NOT NULL DEFAULT 0, favorites INTEGER NOT NULL DEFAULT 0,"
            + " group_is_read_only INTEGER NOT NULL DEFAULT 0, " + SYNC + ")",
        "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, presentation INTEGER NOT NULL DEFAULT 1,"
            + " post_dial_digits TEXT NOT NULL DEFAULT '', via_number TEXT NOT NULL DEFAULT '', date INTEGER,"
            + " duration INTEGER, data_usage INTEGER, type INTEGER, features INTEGER NOT NULL DEFAULT 0,"
            + " subscription_component_name TEXT, subscription_id TEXT, phone_account_address TEXT,"
            + " phone_account_hidden INTEGER NOT NULL DEFAULT 0, new INTEGER, name TEXT, numbertype INTEGER,"
            + " numberlabel TEXT, countryiso TEXT, voicemail_uri TEXT, is_read INTEGER, geocoded_location TEXT,"
            + " lookup_uri TEXT, matched_number TEXT, normalized_number TEXT, photo_id INTEGER NOT NULL DEFAULT 0,"
            + " photo_uri TEXT, formatted_number TEXT, transcription TEXT, add_for_all_users INTEGER NOT NULL DEFAULT 1,"
            + " last_modified INTEGER DEFAULT 0)",
        "CREATE VIEW view_raw_contacts AS SELECT *, _id AS contact_id FROM raw_contacts",
        // Contact columns, computed from a raw contact r and its data rows.
        "CREATE VIEW view_contacts AS SELECT r._id AS _id, " + contactColumns() + " FROM raw_contacts r",
        "CREATE VIEW view_data AS SELECT d.*, r.account_name AS account_name, r.account_type AS account_type,"
            + " r._id AS contact_id, " + contactColumns() + " FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id",
        "CREATE VIEW view_phone_lookup AS SELECT contact_id AS _id, _id AS data_id, data1 AS number, data2 AS type,"
            + " data3 AS label, data4 AS normalized_number, data1, contact_id, lookup, display_name, display_name_alt,"
            + " sort_key, sort_key_alt, starred, custom_ringtone, has_phone_number, in_visible_group, in_default_directory,"
            + " photo_id, photo_file_id, photo_uri, photo_thumb_uri FROM view_data WHERE mimetype = '" + PHONE + "'",
        "CREATE VIEW view_groups AS SELECT * FROM groups",
    };

    private static String contactColumns() {
        String photo = "(SELECT p._id FROM data p WHERE p.raw_contact_id = r._id AND p.mimetype = '" + PHOTO + "'"
                + " AND p.data15 IS NOT NULL ORDER BY p.is_super_primary DESC, p._id LIMIT 1)";
        String base = "'content://com.android.contacts/contacts/' || r._id";
        return "'0r' || r._id AS lookup, r._id AS name_raw_contact_id, r.display_name AS display_name,"
            + " r.display_name_alt AS display_name_alt, r.sort_key AS sort_key, r.sort_key_alt AS sort_key_alt,"
            + " r.starred AS starred, r.custom_ringtone AS custom_ringtone,"
            + " EXISTS (SELECT 1 FROM data p WHERE p.raw_contact_id = r._id AND p.mimetype = '" + PHONE + "') AS has_phone_number,"
            + " 1 AS in_visible_group, 1 AS in_default_directory, 0 AS is_user_profile, " + photo + " AS photo_id,"
            + " NULL AS photo_file_id, CASE WHEN " + photo + " IS NULL THEN NULL ELSE " + base + " || '/display_photo' END AS photo_uri,"
            + " CASE WHEN " + photo + " IS NULL THEN NULL ELSE " + base + " || '/photo' END AS photo_thumb_uri";
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String sql : SCHEMA) db.execSQL(sql);
        return true;
    }

    /** What a URI names: the view to read, the table behind it, and the rows it narrows to. */
    private static final class Target {
        String view, table;
        final StringBuilder where = new StringBuilder();
        final List<String> args = new ArrayList<>();
        String file; // "photo", "display_photo", "vcard", "multi_vcard", "dims" or null
        String key;

        Target(String view, String table) { this.view = view; this.table = table; }

        Target and(String clause, String... values) {
            if (where.length() > 0) where.append(" AND ");
            where.append('(').append(clause).append(')');
            args.addAll(Arrays.asList(values));
            return this;
        }
    }

    private Target resolve(Uri uri) {
        List<String> s = uri.getPathSegments();
        int n = s.size();
        String first = n > 0 ? s.get(0) : "";
        if ("call_log".equals(uri.getAuthority())) {
            if (!"calls".equals(first)) throw unknown(uri);
            if (n == 1) return new Target("calls", "calls");
            throw unknown(uri);
        }
        if (!CONTACTS.equals(uri.getAuthority())) throw unknown(uri);
        switch (first) {
            case "contacts": {
                Target t = new Target("view_contacts", "raw_contacts");
                int rest;
                if (n == 1) return t;
                if ("filter".equals(s.get(1))) return n > 2 ? filterNames(t, s.get(2)) : t;
                if ("as_vcard".equals(s.get(1)) || "as_multi_vcard".equals(s.get(1))) {
                    t.file = s.get(1).equals("as_vcard") ? "vcard" : "multi_vcard";
                    t.key = n > 2 ? s.get(2) : "";
                    return t;
                }
                if ("lookup".equals(s.get(1)) && n > 2) {
                    t.and("lookup = ?", s.get(2));
                    rest = n > 3 && isId(s.get(3)) ? 4 : 3;
                } else if (isId(s.get(1))) {
                    t.and("_id = ?", s.get(1));
                    rest = 2;
                } else throw unknown(uri);
                if (rest == n) return t;
                if (rest + 1 != n) throw unknown(uri);
                String sub = s.get(rest);
                String inContact = "contact_id IN (SELECT _id FROM view_contacts WHERE " + t.where + ")";
                Target d = new Target("view_data", "data");
                if ("data".equals(sub)) return d.and(inContact, t.args.toArray(new String[0]));
                if ("photo".equals(sub) || "display_photo".equals(sub)) {
                    d.and("_id IN (SELECT photo_id FROM view_contacts WHERE " + t.where + ")", t.args.toArray(new String[0]));
                    d.file = sub;
                    return d;
                }
                throw unknown(uri);
            }
            case "raw_contacts": {
                if (n == 1) return new Target("view_raw_contacts", "raw_contacts");
                throw unknown(uri);
            }
            case "data": {
                Target t = new Target("view_data", "data");
                if (n == 1) return t;
                String kind = s.get(1);
                String mime = "phones".equals(kind) ? PHONE : "emails".equals(kind) ? EMAIL : null;
                if (mime == null) throw unknown(uri);
                t.and("mimetype = ?", mime);
                if (n == 2) return t;
                if (n == 3 && isId(s.get(2))) return t.and("_id = ?", s.get(2));
                throw unknown(uri);
            }
            case "phone_lookup":
                return matchNumbers(new Target("view_phone_lookup", null), n > 1 ? s.get(1) : "");
            case "groups": {
                if (n == 1) return new Target("view_groups", "groups");
                throw unknown(uri);
            }
            case "photo_dimensions": {
                Target t = new Target(null, null);
                t.file = "dims";
                return t;
            }
            default:
                throw unknown(uri);
        }
    }

    private static boolean isId(String segment) {
        return segment.matches("\\d+");
    }

    private static IllegalArgumentException unknown(Uri uri) {
        return new IllegalArgumentException("Unknown URI " + uri);
    }

    /** Keeps the rows whose number compares equal to the given one the way PhoneNumberUtils does. */
    private Target matchNumbers(Target t, String number) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = db.query("view_phone_lookup", new String[]{"data_id", "number"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                String stored = c.getString(1);
                if (stored != null && !number.isEmpty() && PhoneNumberUtils.compare(getContext(), stored, number)) ids.add(c.getString(0));
            }
        }
        return t.and("data_id IN (" + marks(ids.size()) + ")", ids.toArray(new String[0]));
    }

    /** Name filter as the real provider does it: each typed word starts a word of the name, or the
     *  filter's digits start one of the contact's phone numbers. */
    private Target filterNames(Target t, String filter) {
        String values = "(SELECT group_concat(data1, char(10)) FROM data p WHERE p.raw_contact_id = view_contacts._id"
                + " AND p.mimetype = '" + PHONE + "')";
        String typed = filter.trim().toLowerCase(Locale.ROOT);
        String digits = PhoneNumberUtils.normalizeNumber(typed);
        List<String> ids = new ArrayList<>();
        try (Cursor c = db.query(t.view, new String[]{"_id", "display_name", values}, t.where.length() == 0 ? null
                : t.where.toString(), t.args.toArray(new String[0]), null, null, null)) {
            while (c.moveToNext()) {
                List<String> parts = Arrays.asList((c.getString(1) == null ? "" : c.getString(1))
                        .toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
                boolean match = !typed.isEmpty();
                for (String word : typed.split("[^\\p{L}\\p{N}]+")) {
                    boolean found = false;
                    for (String part : parts) found |= part.startsWith(word);
                    match &= found;
                }
                for (String value : (c.getString(2) == null ? "" : c.getString(2)).split("\n")) {
                    if (match || typed.isEmpty() || value.isEmpty()) continue;
                    match = !digits.isEmpty() && PhoneNumberUtils.normalizeNumber(value).startsWith(digits);
                }
                if (match) ids.add(c.getString(0));
            }
        }
        return t.and("_id IN (" + marks(ids.size()) + ")", ids.toArray(new String[0]));
    }

    private static String marks(int count) {
        return count == 0 ? "NULL" : String.join(",", Collections.nCopies(count, "?"));
    }

    private static String[] join(List<String> first, String[] more) {
        List<String> all = new ArrayList<>(first);
        if (more != null) all.addAll(Arrays.asList(more));
        return all.toArray(new String[0]);
    }

    private static String where(Target t, String selection) {
        if (selection == null || selection.trim().isEmpty()) return t.where.length() == 0 ? null : t.where.toString();
        return t.where.length() == 0 ? selection : t.where + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = resolve(uri);
        if ("dims".equals(t.file)) {
            String[] cols = projection != null ? projection : new String[]{"display_max_dim", "thumbnail_max_dim"};
            MatrixCursor m = new MatrixCursor(cols);
            Object[] row = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                if ("display_max_dim".equals(cols[i])) row[i] = 720;
                else if ("thumbnail_max_dim".equals(cols[i])) row[i] = 96;
                else throw new IllegalArgumentException("Invalid column " + cols[i]);
            }
            m.addRow(row);
            return m;
        }
        if (t.view == null) throw new UnsupportedOperationException("Cannot query " + uri);
        Cursor c = db.query(t.view, projection, where(t, selection), join(t.args, selectionArgs), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), root(uri));
        return c;
    }

    private static Uri root(Uri uri) {
        return CONTACTS.equals(uri.getAuthority()) ? CONTACTS_ROOT : CALLS_ROOT;
    }

    private List<String> ids(String view, String where, String[] args) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = db.query(view, new String[]{"_id"}, where, args, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids;
    }

    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
        getContext().getContentResolver().notifyChange(root(uri), null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target t = resolve(uri);
        ContentValues v = new ContentValues(values == null ? new ContentValues() : values);
        long id;
        if ("data".equals(t.table) && t.file == null) {
            if (!v.containsKey("raw_contact_id") || !v.containsKey("mimetype"))
                throw new IllegalArgumentException("raw_contact_id and mimetype are required");
            if (NAME.equals(v.getAsString("mimetype"))) splitName(v);
            id = db.insertOrThrow("data", null, v);
            if (Integer.valueOf(1).equals(v.getAsInteger("is_super_primary"))) makeSuperPrimary(id);
            refresh(v.getAsString("raw_contact_id"));
        } else if (("raw_contacts".equals(t.table) || "groups".equals(t.table) || "calls".equals(t.table))
                && t.where.length() == 0 && t.file == null && !"view_contacts".equals(t.view)) {
            id = db.insertOrThrow(t.table, null, v);
        } else {
            throw new UnsupportedOperationException("Cannot insert into " + uri);
        }
        Uri result = ContentUris.withAppendedId(uri, id);
        changed(uri);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = resolve(uri);
        if (t.table == null || t.file != null) throw new UnsupportedOperationException("Cannot update " + uri);
        List<String> ids = ids(t.view, where(t, selection), join(t.args, selectionArgs));
        if (ids.isEmpty()) return 0;
        ContentValues v = new ContentValues(values);
        if ("view_contacts".equals(t.view)) {
            for (String key : v.keySet())
                if (!Arrays.asList(CONTACT_OPTIONS).contains(key)) throw new IllegalArgumentException("Cannot update contact column " + key);
        }
        String in = "_id IN (" + marks(ids.size()) + ")";
        String[] idArgs = ids.toArray(new String[0]);
        int count = db.update(t.table, v, in, idArgs);
        if ("data".equals(t.table) && Integer.valueOf(1).equals(v.getAsInteger("is_super_primary"))) {
            for (String id : ids) makeSuperPrimary(Long.parseLong(id));
        }
        changed(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = resolve(uri);
        if (t.table == null || t.file != null) throw new UnsupportedOperationException("Cannot delete " + uri);
        List<String> ids = ids(t.view, where(t, selection), join(t.args, selectionArgs));
        if (ids.isEmpty()) return 0;
        String marks = marks(ids.size());
        String[] idArgs = ids.toArray(new String[0]);
        if ("raw_contacts".equals(t.table)) {
            db.delete("data", "raw_contact_id IN (" + marks + ")", idArgs);
        }
        int count = db.delete(t.table, "_id IN (" + marks + ")", idArgs);
        changed(uri);
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /** Only one super-primary row per raw contact and mimetype, as in the real provider. */
    private void makeSuperPrimary(long dataId) {
        db.execSQL("UPDATE data SET is_super_primary = 0, is_primary = 0 WHERE _id != ? AND"
                + " raw_contact_id = (SELECT raw_contact_id FROM data WHERE _id = ?)"
                + " AND mimetype = (SELECT mimetype FROM data WHERE _id = ?)", new Object[]{dataId, dataId, dataId});
        db.execSQL("UPDATE data SET is_primary = 1 WHERE _id = ?", new Object[]{dataId});
    }

    /** Splits the display name into given (data2), middle (data5) and family (data3) names, as the
     *  real provider does on insert. */
    private static void splitName(ContentValues v) {
        String full = v.getAsString("data1");
        String[] words = full == null ? new String[0] : full.trim().split("\\s+");
        if (words.length > 0 && !words[0].isEmpty()) v.put("data2", words[0]);
        if (words.length > 1) v.put("data3", words[words.length - 1]);
        if (words.length > 2) v.put("data5", String.join(" ", Arrays.copyOfRange(words, 1, words.length - 1)));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String joinWords(String... words) {
        StringBuilder b = new StringBuilder();
        for (String w : words) if (!isEmpty(w)) b.append(b.length() > 0 ? " " : "").append(w.trim());
        return b.toString();
    }

    private static String familyFirst(ContentValues v) {
        String family = v.getAsString("data3");
        String rest = joinWords(v.getAsString("data4"), v.getAsString("data2"), v.getAsString("data5"));
        String name = isEmpty(family) ? rest : isEmpty(rest) ? family.trim() : family.trim() + ", " + rest;
        String suffix = v.getAsString("data6");
        return isEmpty(suffix) ? name : name + ", " + suffix.trim();
    }

    /** Recomputes a raw contact's display names and sort keys from its first non-empty structured name. */
    private void refresh(String rawId) {
        String primary = null, alternative = null;
        try (Cursor c = db.query("data", new String[]{"data1", "data2", "data3", "data4", "data5", "data6"},
                "raw_contact_id = ? AND mimetype = ?", new String[]{rawId, NAME}, null, null, "_id")) {
            while (primary == null && c.moveToNext()) {
                if (isEmpty(c.getString(0))) continue;
                ContentValues v = new ContentValues();
                for (int i = 1; i <= 6; i++) v.put("data" + i, c.getString(i - 1));
                primary = c.getString(0).trim();
                alternative = isEmpty(familyFirst(v)) ? primary : familyFirst(v);
            }
        }
        ContentValues r = new ContentValues();
        r.put("display_name", primary);
        r.put("display_name_alt", alternative);
        r.put("sort_key", primary);
        r.put("sort_key_alt", alternative);
        db.update("raw_contacts", r, "_id = ?", new String[]{rawId});
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        Target t = resolve(uri);
        if (t.file == null || "dims".equals(t.file)) throw new FileNotFoundException("No file at " + uri);
        if (!"r".equals(mode)) throw new FileNotFoundException("Read-only: " + uri);
        byte[] bytes;
        if (t.file.endsWith("vcard")) {
            StringBuilder text = new StringBuilder();
            String keys = "vcard".equals(t.file) ? t.key : Uri.decode(t.key);
            for (String key : keys.split(":")) {
                List<String> ids = ids("view_contacts", "lookup = ?", new String[]{key});
                if (ids.isEmpty()) throw new FileNotFoundException("No contact " + key);
                vCard(ids.get(0), text);
            }
            bytes = text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        } else {
            try (Cursor c = db.query("view_data", new String[]{"data15"}, where(t, null), t.args.toArray(new String[0]),
                    null, null, null)) {
                bytes = c.moveToFirst() ? c.getBlob(0) : null;
            }
            if (bytes == null) throw new FileNotFoundException("No photo at " + uri);
        }
        try {
            File f = File.createTempFile("device", ".bin", getContext().getCacheDir());
            f.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(bytes);
            }
            return new AssetFileDescriptor(ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY), 0, bytes.length);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return openAssetFile(uri, mode).getParcelFileDescriptor();
    }

    /** A vCard 3.0 of one contact, built from its rows. */
    private void vCard(String contactId, StringBuilder out) {
        StringBuilder body = new StringBuilder();
        String display = "", name = null;
        try (Cursor c = db.query("view_data", null, "contact_id = ?", new String[]{contactId}, null, null, "_id")) {
            while (c.moveToNext()) {
                String mime = c.getString(c.getColumnIndexOrThrow("mimetype"));
                display = c.getString(c.getColumnIndexOrThrow("display_name"));
                String[] d = new String[16];
                for (int i = 1; i <= 14; i++) d[i] = c.getString(c.getColumnIndexOrThrow("data" + i));
                String type = d[2] == null ? "" : d[2];
                if (NAME.equals(mime) && name == null) {
                    name = esc(d[3]) + ';' + esc(d[2]) + ';' + esc(d[5]) + ';' + esc(d[4]) + ';' + esc(d[6]);
                } else if (PHONE.equals(mime)) {
                    String[] types = {"VOICE", "HOME", "CELL", "WORK", "WORK,FAX", "HOME,FAX", "PAGER", "VOICE"};
                    int i = type.matches("\\d+") ? Integer.parseInt(type) : 0;
                    body.append("TEL;TYPE=").append(i < types.length ? types[i] : "VOICE").append(':').append(esc(d[1])).append("\r\n");
                } else if (EMAIL.equals(mime)) {
                    body.append("EMAIL;TYPE=INTERNET").append("1".equals(type) ? ",HOME" : "2".equals(type) ? ",WORK" : "")
                            .append(':').append(esc(d[1])).append("\r\n");
                } else if (ORG.equals(mime)) {
                    if (!isEmpty(d[1])) body.append("ORG:").append(esc(d[1])).append("\r\n");
                    if (!isEmpty(d[4])) body.append("TITLE:").append(esc(d[4])).append("\r\n");
                } else if (POSTAL.equals(mime)) {
                    String street = isEmpty(d[4]) && isEmpty(d[7]) ? d[1] : d[4];
                    body.append("ADR:").append(esc(d[5])).append(';').append(esc(d[6])).append(';').append(esc(street))
                            .append(';').append(esc(d[7])).append(';').append(esc(d[8])).append(';').append(esc(d[9]))
                            .append(';').append(esc(d[10])).append("\r\n");
                } else if (EVENT.equals(mime) && "3".equals(type)) {
                    body.append("BDAY:").append(esc(d[1])).append("\r\n");
                } else if (NOTE.equals(mime) && !isEmpty(d[1])) {
                    body.append("NOTE:").append(esc(d[1])).append("\r\n");
                } else if (WEBSITE.equals(mime) && !isEmpty(d[1])) {
                    body.append("URL:").append(esc(d[1])).append("\r\n");
                } else if (PHOTO.equals(mime)) {
                    byte[] photo = c.getBlob(c.getColumnIndexOrThrow("data15"));
                    if (photo != null) {
                        boolean png = photo.length > 3 && photo[1] == 'P' && photo[2] == 'N' && photo[3] == 'G';
                        body.append("PHOTO;ENCODING=b;TYPE=").append(png ? "PNG" : "JPEG").append(':')
                                .append(Base64.encodeToString(photo, Base64.NO_WRAP)).append("\r\n");
                    }
                }
            }
        }
        if (display == null || display.isEmpty()) {
            try (Cursor c = db.query("view_contacts", new String[]{"display_name"}, "_id = ?", new String[]{contactId}, null, null, null)) {
                display = c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
            }
        }
        out.append("BEGIN:VCARD\r\nVERSION:3.0\r\nN:").append(name != null ? name : esc(display) + ";;;;")
                .append("\r\nFN:").append(esc(display)).append("\r\n").append(body).append("END:VCARD\r\n");
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r\n", "\\n").replace("\n", "\\n");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
