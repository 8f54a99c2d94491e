/*
 * Answers queries for both the contacts and the media authorities that TabsSupport.home registers.
 * It serves one contact with id 7 and a phone number, and one voice file. Contacts queries are
 * matched by loose substring tests on the selection, with its spaces removed, and on the first
 * argument. Matching rows are filled column by column from whatever projection the caller asked
 * for. Every write call is ignored.
 */
package com.dralavia.fakecall.tabs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** Test contacts and media store: one contact with a phone number and one voice file. */
public class TabsFakeProvider extends ContentProvider {
    /**
     * Fixed contact name and number, plus the voice file's display name, returned by every
     * matching query.
     */
    static final String NAME = "Anna Smith", NUMBER = "5551234", SONG = "hello.mp3";
    /**
     * The voice file's path is a mutable static, so a test can point the media row elsewhere
     * before querying.
     */
    static String songPath = "/sdcard/fakecall/voice/hello.mp3";

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String path = uri.getPath();
        // Removing the spaces lets "contact_id = 7" and "contact_id=7" match alike. A null
        // selection becomes empty, which the last branch treats as a match.
        String sel = selection == null ? "" : selection.replace(" ", "");
        String arg = args != null && args.length > 0 ? args[0] : "";
        // Any media query, whatever its path or selection, gets the single voice row.
        if ("media".equals(uri.getAuthority())) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "_display_name", "_data"});
            c.addRow(new Object[] {1, SONG, songPath});
            return c;
        }
        // With no projection, phone-data paths default to contact_id and data1 columns, and any
        // other path defaults to the contact columns.
        MatrixCursor c = new MatrixCursor(projection != null ? projection : path.startsWith("/data/phones")
                ? new String[] {"contact_id", "data1"} : new String[] {"_id", "display_name", "has_phone_number"});
        boolean hit;
        // Photo lookups get an empty cursor, so the contact never has a photo.
        if (path.endsWith("/photo")) return c;
        if (path.startsWith("/data/phones")) {
            // A phone row matches when the selection names contact 7, or when it filters on data1
            // and the argument is exactly NUMBER.
            hit = sel.contains("contact_id=7") || (sel.startsWith("data1") && arg.equals(NUMBER));
        } else if (sel.contains("like")) {
            // A LIKE search drops the % signs and looks for the fragment in the lowercased name.
            // For example, "%ann%" gives "ann", which matches "anna smith". The argument itself is
            // not lowercased, so only lowercase fragments match.
            hit = NAME.toLowerCase().contains(arg.replace("%", ""));
        } else {
            // Otherwise the contact matches on an id-7 selection, on an argument equal to the full
            // name, or when there is no selection at all.
            hit = sel.contains("_id=7") || arg.equals(NAME) || sel.isEmpty();
        }
        if (hit) {
            Object[] row = new Object[c.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                String col = c.getColumnName(i);
                // Id columns get 7, known columns get their constant, and any other requested
                // column is null.
                row[i] = col.equals("_id") || col.equals("contact_id") ? (Object) 7
                        : col.equals("display_name") ? NAME : col.equals("has_phone_number") ? "1"
                        : col.equals("data1") ? NUMBER : null;
            }
            c.addRow(row);
        }
        return c;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
