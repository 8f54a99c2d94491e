package com.dralavia.fakecall.calls;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** Test contacts: one contact (id 7) with one phone number. */
public class CallsContacts extends ContentProvider {
    static final String NAME = "Anna Smith", NUMBER = "5551234";
    /** The last cursor a query for contact 7 itself returned. */
    static Cursor picked;

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Spaces are removed so "contact_id = 7" and "contact_id=7" match alike; a null selection
        // becomes "".
        String path = uri.getPath(), sel = selection == null ? "" : selection.replace(" ", "");
        String arg = args != null && args.length > 0 ? args[0] : "";
        // Without a projection, the cursor gets a fixed set of columns.
        MatrixCursor c = new MatrixCursor(projection != null ? projection
                : new String[] {"_id", "contact_id", "display_name", "has_phone_number", "data1"});
        // Phone paths match only on contact 7. A LIKE filter matches when the pattern without % is
        // a case-insensitive part of NAME, for example "%ann%" becomes "ann", which is in "anna
        // smith". Any other query matches on a /7 path, an argument equal to the full name, or no
        // selection.
        boolean hit = path.startsWith("/data/phones") ? sel.contains("contact_id=7")
                : sel.contains("like") ? NAME.toLowerCase().contains(arg.replace("%", "").toLowerCase())
                : path.endsWith("/7") || arg.equals(NAME) || sel.isEmpty();
        // Photo queries get the columns but no row.
        if (hit && !path.endsWith("/photo")) {
            Object[] row = new Object[c.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                String col = c.getColumnName(i);
                // Ids are Integer 7, has_phone_number is the string "1", and any other column is
                // null.
                row[i] = col.equals("_id") || col.equals("contact_id") ? (Object) 7 : col.equals("display_name") ? NAME
                        : col.equals("has_phone_number") ? "1" : col.equals("data1") ? NUMBER : null;
            }
            c.addRow(row);
        }
        // Static, so it is overwritten by each /7 query and not cleared between them.
        if (path.endsWith("/7")) picked = c;
        return c;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
