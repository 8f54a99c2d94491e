/*
 * Acts as a ContentProvider that tests register under the sms, mms or media authorities and read
 * back afterwards. insert keeps a copy of each value set with a running id and returns the uri
 * with that id appended, delete removes matching rows, and query answers one fixed row whatever is
 * asked. topRows and rowsUnder filter stored rows by the path they were inserted under. openFile
 * serves the static attachment for the media.test authority and otherwise a file in partDir named
 * after the uri path.
 */
package com.dralavia.fakecall.messages;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Test stand-in for the system SMS / MMS stores (and a media store holding one attachment): keeps
 * the rows the app inserts and deletes, answers a thread id, and opens part files on disk.
 */
public class MessagesTestProvider extends ContentProvider {
    /** One stored row: the uri it was inserted under, its id and its values. */
    public static final class Row {
        public final Uri uri;
        public final long id;
        public final ContentValues values;

        Row(Uri uri, long id, ContentValues values) {
            this.uri = uri;
            this.id = id;
            this.values = values;
        }
    }

    /**
     * Public so tests can check it directly; the synchronized methods guard it with the instance
     * lock.
     */
    public final List<Row> rows = new ArrayList<>();
    /** What a query answers for _data and mime_type (an attachment's file). */
    public static File attachment;
    /**
     * Static fields are shared by every registered instance, so a value set for one test stays for
     * the next.
     */
    public static String attachmentMime = "image/jpeg";
    public static File partDir;
    /**
     * Ids start at 1 and are never reused after a delete.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        // The copy keeps later changes by the caller from altering the stored row.
        rows.add(new Row(uri, id, new ContentValues(values)));
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    /** Rows inserted right under the provider's root (content://sms, content://mms). */
    public synchronized List<ContentValues> topRows() {
        List<ContentValues> out = new ArrayList<>();
        for (Row row : rows) {
            if (row.uri.getPathSegments().isEmpty()) {
                out.add(row.values);
            }
        }
        return out;
    }

    public synchronized List<ContentValues> rowsUnder(String path) {
        List<ContentValues> out = new ArrayList<>();
        for (Row row : rows) {
            if (row.uri.getPath().equals(path)) {
                out.add(row.values);
            }
        }
        return out;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "thread_id", "_data", "mime_type"});
        // Every query, whatever its uri or selection, gets this single row: _id 1, thread_id 7,
        // and the attachment's path or null.
        cursor.addRow(new Object[]{1, 7, attachment == null ? null : attachment.getAbsolutePath(), attachmentMime});
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            Row row = it.next();
            // Without a selection every row under the same path goes; with one, only the exact
            // text "_id=<id>" matches, so "_id = 3" or a selection using args deletes nothing.
            boolean match = selection == null ? row.uri.getPath().equals(uri.getPath())
                    : row.uri.getPath().equals(uri.getPath()) && selection.equals("_id=" + row.id);
            if (match) {
                it.remove();
                count++;
            }
        }
        return count;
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

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Other authorities flatten the path into a file name: /part/3 becomes _part_3 inside
        // partDir.
        File file = "media.test".equals(uri.getAuthority()) ? attachment
                : new File(partDir, uri.getPath().replace('/', '_'));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
