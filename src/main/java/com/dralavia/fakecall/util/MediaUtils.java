/*
 * Mostly a thin static front over AppUtils and Format. Its one real routine, scanSongs, queries
 * the media store and keeps only rows whose display name has an mp3 extension. It then rebuilds
 * the shared song list with the app's voice-folder files ahead of all others. Each entry is a map
 * with the keys id (an Integer), songName and songPath. The list is cleared and refilled in place
 * rather than replaced, so the static songs field and every other holder of AppUtils.getSongs()
 * see the new contents.
 */
package com.dralavia.fakecall.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Storage folders, the shared song list and photo streams, under the names the screens use. */
public class MediaUtils {
    /** The same list object that AppUtils.getSongs() hands out. */
    public static ArrayList songs = AppUtils.getSongs();

    public static void ensureStorageFolders(Context context) {
        AppUtils.createAppDirs(context);
    }

    /**
     * Scans the media store for .mp3 files. Files under the app's voice folder are moved to the head
     * of the shared song list.
     */
    public static void scanSongs(Context context) {
        Cursor allSongs = null;
        try {
            // Clearing first makes a rescan replace the list rather than append to it.
            AppUtils.getSongs().clear();
            // Voice-folder rows are held apart during the scan so they can be put in front once
            // every row has been read.
            ArrayList<Map<String, Object>> voiceFolderSongs = new ArrayList<Map<String, Object>>();
            String[] cursorCols = new String[]{AudioColumns._ID, AudioColumns.DISPLAY_NAME,
                    AudioColumns.DATA};
            // Rows come newest first (DATE_MODIFIED descending), and both groups keep that order.
            allSongs = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursorCols, null,
                    null, AudioColumns.DATE_MODIFIED + " desc");
            // A null cursor, which a failed query can return, simply ends the loop and leaves the
            // list empty.
            while (allSongs != null && allSongs.moveToNext()) {
                String path = allSongs.getString(2);
                // A row without a file path can't be played; the scan goes on past it.
                if (path == null) {
                    continue;
                }
                // Files in the app's own voice folder are collected separately and put first
                if (path.contains(AppUtils.getVoicePath(context))) {
                    // The match is a plain substring test on the path, so a file in any subfolder
                    // of the voice folder counts too.
                    String displayName = allSongs.getString(1);
                    // Missing or empty names are skipped, since no extension can be read from
                    // them.
                    if (displayName != null && !displayName.equals("")) {
                        // The extension is the text after the last dot, e.g. "Call.MP3" gives
                        // "MP3", which matches case-insensitively. A name with no dot yields the
                        // whole name, e.g. "voice", so the row is skipped.
                        String extension = displayName.substring(
                                displayName.lastIndexOf(".") + 1,
                                displayName.length());
                        if (extension.equalsIgnoreCase("mp3")) {
                            Map<String, Object> songMap = new HashMap<String, Object>();
                            // getInt(0) boxes the media id, so readers of "id" get an Integer.
                            songMap.put("id",
                                    allSongs
                                            .getInt(0));
                            songMap.put("songName", displayName);
                            songMap.put("songPath", path);
                            voiceFolderSongs.add(songMap);
                        }
                    }
                } else {
                    // Everything outside the voice folder gets the same mp3 test and goes straight
                    // onto the shared list, after the clear above.
                    String displayName = allSongs.getString(1);
                    if (displayName != null && !displayName.equals("")) {
                        String extension = displayName.substring(
                                displayName.lastIndexOf(".") + 1,
                                displayName.length());
                        if (extension.equalsIgnoreCase("mp3")) {
                            Map<String, Object> songMap = new HashMap<String, Object>();
                            songMap.put("id",
                                    allSongs
                                            .getInt(0));
                            songMap.put("songName", displayName);
                            songMap.put("songPath", path);
                            AppUtils.getSongs().add(songMap);
                        }
                    }
                }
            }
            int size = voiceFolderSongs.size();
            if (size > 0) {
                // Inserting at index 0 from last to first keeps the voice files in query order,
                // e.g. [a, b] ends as [a, b, others...].
                for (int i = size - 1; i >= 0; i--) {
                    AppUtils.getSongs().add(0, voiceFolderSongs.get(i));
                }
            }
        } catch (Exception e) {
            // Any failure, including a query error, is reported and swallowed. The list then holds
            // whatever was added before the failure, and the voice-folder files are not moved in
            // front.
            ErrorReporter.reportException(context, "Utils/initSDMp3 2", e, false);
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor whether the scan ended normally or by an
            // exception.
            if (allSongs != null && !allSongs.isClosed()) {
                allSongs.close();
            }
        }
    }

    public static InputStream openDataStream(ContentResolver cr, Uri uri) {
        return AppUtils.openBlobStream(cr, uri);
    }

    public static InputStream openAltDataStream(ContentResolver cr, Uri uri) {
        return AppUtils.readDataBlob(cr, uri);
    }

    public static String getSongName(String path) {
        return Format.parseVoiceStr(path);
    }

    /**
     * Reads the stored call page number and turns it into the model name shown for that page.
     */
    public static String getCallPageName(Context context) {
        return AppUtils.getPhoneModelName(context, AppUtils.getCallPage(context));
    }
}
