/*
 * A media store whose audio rows live in static lists shared by the provider instance Robolectric
 * creates and the tests that inspect it. install resets both lists, seeds the rows and registers
 * the provider under MediaStore.AUTHORITY. query returns every row, or only those whose path
 * equals the first argument. insert puts a new row at the front, and delete removes rows by path.
 * last keeps the most recent cursor so a test can check that it was closed.
 */
package com.dralavia.fakecall.voice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test double of the device's media store: audio rows (_id, _display_name, _data), newest first. */
public class MediaStoreFake extends ContentProvider {
    /**
     * Each row is {id, display name, path}, with the path at index 2; list order is cursor order,
     * and index 0 is the newest row.
     */
    static final List<Object[]> rows = new ArrayList<>();
    /**
     * Every ContentValues passed to insert, kept so tests can read columns such as DATE_MODIFIED.
     */
    static final List<ContentValues> inserted = new ArrayList<>();
    static Cursor last;

    /**
     * Must run before the screen scans, and once per test, because it clears rows and inserts left
     * by a previous test.
     */
    static void install(Object[]... audio) {
        rows.clear();
        inserted.clear();
        for (Object[] row : audio) {
            rows.add(row);
        }
        Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
    }

    static boolean has(String path) {
        for (Object[] row : rows) {
            if (row[2].equals(path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name", "_data"});
        for (Object[] row : rows) {
            // Any non-null selection is treated as a match on the path against args[0]; the
            // selection text, projection and sort order are not read.
            if (selection == null || row[2].equals(args[0])) {
                cursor.addRow(row);
            }
        }
        // Kept so a test can assert that the scan closed its cursor.
        return last = cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values);
        // Ids start at 101 and rise with each insert, so they stay apart from the small ids tests
        // seed.
        long id = 100 + inserted.size();
        // The row is prepended, so a fresh recording is the first row the next query returns.
        rows.add(0, new Object[]{id, values.getAsString("_display_name"), values.getAsString("_data")});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int before = rows.size();
        // Rows are removed only when the selection is exactly "_data=?" and the path equals
        // args[0]; the return value is how many were removed.
        rows.removeIf(row -> selection.equals("_data=?") && row[2].equals(args[0]));
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
