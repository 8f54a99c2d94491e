/*
 * Static helpers for the app's screens and services: device and screen facts, storage folders,
 * fake call-log entries, media and contact blobs, outgoing share, feedback and rating intents, and
 * one preferences file. State lives in two places that last for the whole process: static fields
 * (screen metrics and a song list) and the SharedPreferences file from getPrefs.
 * detectDeviceModel, applyLocale and the setters write that file, and the getters read it. Screen
 * metrics load lazily the first time any getter is given an Activity. The external folder getters
 * all go through getExternalDir, which returns an empty string when no folder can be used.
 */
package com.dralavia.fakecall.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dralavia.fakecall.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AppUtils {
    /**
     * Zero means "not loaded yet". Once loadScreenMetrics has run, the three cached values stay
     * fixed for the life of the process.
     */
    private static float density = 0;
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    /**
     * Builds a 14-digit local-time stamp in year, month, day, hour (24-hour), minute, second
     * order. Locale.US keeps the digits ASCII whatever the device language, so the result sorts
     * and parses the same everywhere.
     */
    public static String formatTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * Lazy getter. The first call with a zero cache reads the display through the given Activity,
     * and later calls ignore the Activity and return the cached value.
     */
    public static float getDensity(Activity activity) {
        if (density == 0) {
            loadScreenMetrics(activity);
        }
        return density;
    }

    /**
     * Same lazy cache as getDensity. Width is in pixels for the orientation the display had when
     * the metrics were first loaded.
     */
    public static int getScreenWidth(Activity activity) {
        if (screenWidth == 0) {
            loadScreenMetrics(activity);
        }
        return screenWidth;
    }

    /**
     * Same lazy cache as getDensity. Height is in pixels, so on a density-2.0 screen a 640-pixel
     * height is 320 dp.
     */
    public static int getScreenHeight(Activity activity) {
        if (screenHeight == 0) {
            loadScreenMetrics(activity);
        }
        return screenHeight;
    }

    /**
     * Fills all three cached fields from one DisplayMetrics read, so loading any one metric also
     * caches the other two.
     */
    private static void loadScreenMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
    }

    /**
     * Sends a plain-text share intent: the subject is the localized share title and the body is
     * the localized message followed directly by the store listing address. startActivity is
     * called on the given context without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void shareApp(Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_app));
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_msg) + "http://market.android.com/details?id=com.dralavia.fakecall");
        context.startActivity(sendIntent);
    }

    /**
     * Check the device is KitKat or later
     */
    public static boolean isKitKatOrLater() {
        // KITKAT is API level 19, so this is true for 19 and above.
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

    /**
     * Check the device is later than KitKat
     */
    public static boolean isAboveKitKat() {
        // Strictly greater than 19, so a KitKat device (19) gets false here but true from
        // isKitKatOrLater.
        if (AppUtils.getSdkVersion() > Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

    /**
     * Get Build SDK version
     */
    public static int getSdkVersion() {
        // Starts at 0 so that if reading SDK_INT throws, callers get 0. Every "at least" check
        // would then fail, and detectDeviceModel would fall into its last branch.
        int sdkVersion = 0;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }

    /**
     * All three external paths are subfolders of one "fakecall" folder, under whichever root
     * getExternalDir settles on.
     */
    public static String getVoicePath(Context context) {
        return getExternalDir(context, "/fakecall/voice");
    }

    public static String getPhotoPath(Context context) {
        return getExternalDir(context, "/fakecall/photo");
    }

    public static String getBackupPath(Context context) {
        return getExternalDir(context, "/fakecall/backup");
    }

    public static String getBackupDbPath(Context context) {
        // Context.getDir returns, and creates if needed, a private directory owned by the app. The
        // mkdirs check below only runs if that directory is missing afterwards.
        File folder = new File(context.getDir("Backup_db",Context.MODE_PRIVATE).getAbsolutePath());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    public static void createAppDirs(Context context) {
        // Nothing is created when external storage is not mounted. Each getter already calls
        // getExternalDir, which tries mkdirs itself, so these checks only act on a path that still
        // does not exist.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File folder;
            folder = new File(getVoicePath(context));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            folder = new File(getPhotoPath(context));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            folder = new File(getBackupPath(context));
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }

    // Uses the public external storage dir, falling back to the app's external files dir
    // when that one can't be created or written.
    private static String getExternalDir(Context context, String dir) {
        // The empty string is the "no usable folder" result. It is returned as-is when the media
        // is not mounted, and it is reset below if the fallback folder also cannot be made.
        String savePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // First choice is the folder under the shared external storage root. If it exists or
            // mkdirs succeeds, its path is kept for now.
            File folder = new File(Environment.getExternalStorageDirectory(), dir);
            if (folder.exists()) {
                savePath = folder.getAbsolutePath();
            } else {
                if (folder.mkdirs()) {
                    savePath = folder.getAbsolutePath();
                }
            }
            // The fallback runs if the first folder could not be made, or if it exists but is not
            // writable. In that second case savePath briefly holds the unwritable path until it is
            // replaced below.
            if (savePath.equals("") || !folder.canWrite()) {
                // Fallback root is the app's own external files directory, with the same relative
                // subpath appended.
                folder = new File(context.getExternalFilesDir(null), dir);
                if (folder.exists()) {
                    savePath = folder.getAbsolutePath();
                } else {
                    if (folder.mkdirs()) {
                        savePath = folder.getAbsolutePath();
                    } else {
                        // Both roots failed, so an empty path is returned and an event is logged.
                        // Callers must treat "" as "no folder".
                        savePath = "";
                        ErrorReporter.logEvent(context, "Utils/FileUtils/exception");
                    }
                }
            }
        }
        return savePath;
    }

    /**
     * Maps a stored call page to a display name. The array has 27 entries (indices 0 to 26), and
     * only index 0 is a localized string. A page outside 0 to 26 throws
     * ArrayIndexOutOfBoundsException. The page values chosen in detectDeviceModel all fall in this
     * range.
     */
    public static String getPhoneModelName(Context context, int page) {
        String[] modelName = {
                context.getString(R.string.default_model_name),
                "android 1.6",
                "android 2.2",
                "android 4.0.x",
                "HTC",
                "samsung 2.2",
                "samsung 2.3.x",
                "samsung  S3",
                "samsung note 2",
                "android 2.3.x",
                "Sony",
                "android(4.1-4.3)",
                "samsung S4",
                "HTC One",
                "samsung note 3",
                "HTC One X",
                "Google nexus 5",
                "LG G2",
                "samsung 4.0.x",
                "samsung 5360",
                "Sony L36H",
                "samsung S5",
                "MOTO G\\X",
                "samsung note4",
                "samsung S6",
                "Xiaomi",
                "android 6.0",
        };
        return modelName[page];
    }

    public static void detectDeviceModel(Context context) {
        // Chooses a call page (an index into getPhoneModelName's table) and, in some branches, a
        // message page, then saves the call page. Branches where a profile check returns true set
        // only the call page, so the stored message page keeps its old value (default 1).
        int page = 0;
        // Concatenating with "" turns a null MANUFACTURER into the text "null". That matches no
        // brand check, so such a device goes to the SDK-version branch instead of throwing.
        String manu = "" + Build.MANUFACTURER;
        if (manu.trim().equalsIgnoreCase("HTC")) {
            // Profile checks run in order, and the first that returns true picks the page. When
            // none match, the fallback page is the same as one of the matched pages, but it also
            // records a message page.
            if (DeviceProfileUpdater.applyHtcOneProfile(context)) {
                page = 13;
            } else if (DeviceProfileUpdater.applyHtcOneXProfile(context)) {
                page = 15;
            } else {
                page = 15;
                setMessagePage(context, 3);
            }
        } else if (manu.trim().toLowerCase(Locale.getDefault()).contains("sony")) {
            if (DeviceProfileUpdater.applySonyL36hProfile(context)) {
                page = 20;
            } else {
                page = 10;
                setMessagePage(context, 7);
            }
        } else if (manu.trim().toLowerCase(Locale.getDefault()).contains("motorola")) {
            page = 22;
        } else if (manu.trim().toLowerCase(Locale.getDefault()).contains("xiaomi")) {
            page = 25;
        } else if (manu.trim().equalsIgnoreCase("samsung")) {
            // There are eight profile checks in a fixed order, and only the first true one counts.
            // Reordering them changes the page picked for any device where more than one would
            // return true.
            if (DeviceProfileUpdater.applySamsungNote2Profile(context)) {
                page = 8;
            } else if (DeviceProfileUpdater.applySamsungNote3Profile(context)) {
                page = 14;
            } else if (DeviceProfileUpdater.applySamsungS3Profile(context)) {
                page = 7;
            } else if (DeviceProfileUpdater.applySamsungS4Profile(context)) {
                page = 12;
            } else if (DeviceProfileUpdater.applySamsung5360Profile(context)) {
                page = 19;
            } else if (DeviceProfileUpdater.applySamsungS5Profile(context)) {
                page = 21;
            } else if (DeviceProfileUpdater.applySamsungNote4Profile(context)) {
                page = 23;
            } else if (DeviceProfileUpdater.applySamsungS6Profile(context)) {
                page = 24;
            } else {
                page = 24;
                setMessagePage(context, 5);
            }
        } else if (manu.trim().equalsIgnoreCase("lge")) {
            if (DeviceProfileUpdater.applyNexus5Profile(context)) {
                page = 16;
            } else if (DeviceProfileUpdater.applyLgG2Profile(context)) {
                page = 17;
            } else {
                page = 16;
                setMessagePage(context, 2);
            }
        } else {
            // Fallback picks by API level alone. Traces: 3 or 4 gives page 1; 5 to 8 gives 2; 9 to
            // 13 gives 9; 14 or 15 gives 3; 16 to 18 gives 11; 19 gives 16; 20 and above gives 26.
            // Only levels 1 and 2, or a 0 from a failed getSdkVersion, reach the last else.
            int version = getSdkVersion();
            if (version == Build.VERSION_CODES.CUPCAKE || version == Build.VERSION_CODES.DONUT) {
                page = 1;
                setMessagePage(context, 0);
            } else if (version > Build.VERSION_CODES.DONUT && version <= Build.VERSION_CODES.FROYO) {
                page = 2;
                setMessagePage(context, 1);
            } else if (version >= Build.VERSION_CODES.GINGERBREAD && version <= Build.VERSION_CODES.HONEYCOMB_MR2) {
                page = 9;
                setMessagePage(context, 1);
            } else if (version == Build.VERSION_CODES.ICE_CREAM_SANDWICH || version == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                page = 3;
                setMessagePage(context, 2);
            } else if (version > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && version < Build.VERSION_CODES.KITKAT) {
                page = 11;
                setMessagePage(context, 2);
            } else if (version == Build.VERSION_CODES.KITKAT) {
                page = 16;
                setMessagePage(context, 2);
            } else if (version > Build.VERSION_CODES.KITKAT) {
                page = 26;
                setMessagePage(context, 2);
            } else {
                page = 0;
                setMessagePage(context, 1);
            }
        }
        // Written with commit, so the value is on disk when this returns and getCallPage reads it
        // straight away.
        setCallPage(context, page);
    }

    /**
     * Maps a language index to a Locale: 0 to 12 are fixed choices, and any other value, such as
     * -1, uses the current default locale. The index is stored through setLanguage even when it
     * fell to the default case. The app's Resources configuration is then updated, so later string
     * lookups through this context use the new locale.
     */
    public static Locale applyLocale(Context context, int which) {
        Locale locale;
        switch (which) {
            case 0:
                locale = Locale.ENGLISH;
                break;
            case 1:
                locale = Locale.FRENCH;
                break;
            case 2:
                locale = Locale.ITALY;
                break;
            case 3:
                locale = Locale.GERMANY;
                break;
            case 4:
                locale = new Locale("es");
                break;
            case 5:
                locale = Locale.KOREA;
                break;
            case 6:
                locale = Locale.JAPAN;
                break;
            case 7:
                locale = new Locale("th", "TH");
                break;
            case 8:
                locale = Locale.TAIWAN;
                break;
            case 9:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 10:
                locale = new Locale("el");
                break;
            case 11:
                locale = new Locale("ru");
                break;
            case 12:
                locale = new Locale("pt");
                break;
            default:
                locale = Locale.getDefault();
                break;
        }
        Configuration config = context.getResources().getConfiguration();
        // This changes the Configuration object held by the context's Resources. The
        // updateConfiguration call below applies it.
        config.locale = locale;
        setLanguage(context, which);
        context.getResources().updateConfiguration(config, null);
        return locale;
    }

    public static InputStream openBlobStream(ContentResolver cr, Uri uri)
    {
        // Asks for only the "data" column and reads the first row as a byte blob. The whole blob
        // is held in memory and wrapped in a ByteArrayInputStream.
        Cursor cursor = cr.query(uri, new String[]{"data"}, null, null, null);
        if (cursor == null)
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        else
        {
            try
            {
                // Returns null when there are no rows, or when the first row's blob is null. The
                // finally block still closes the cursor on those early returns.
                if (cursor.moveToNext())
                {
                    byte[] array = cursor.getBlob(0);
                    if (array == null)
                    {
                        return null;
                    }
                    return new ByteArrayInputStream(array);
                }
            }finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return null;
    }


    /**
     * Decodes at full size first. On OutOfMemoryError it retries with inSampleSize 2 (each side
     * halved, a quarter of the pixels), then 4 (a sixteenth). For a 4000x3000 file the retries ask
     * for 2000x1500 and then 1000x750. Returns null if every attempt fails, or if the file cannot
     * be decoded at all.
     */
    public static Bitmap loadBitmap(Context context, String fullName) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(fullName, opt);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            ErrorReporter.reportException(context, "Utils/getBitmap/OOM 3", e, true);
            try {
                // The same Options object is reused, so the second retry overwrites this sample
                // size rather than adding to it.
                opt.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(fullName, opt);
            } catch (OutOfMemoryError e1) {
                e.printStackTrace();
                ErrorReporter.reportException(context, "Utils/getBitmap/OOM 4", e1, true);
                try {
                    opt.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeFile(fullName, opt);
                } catch (OutOfMemoryError e2) {
                    e.printStackTrace();
                    ErrorReporter.reportException(context, "Utils/getBitmap/OOM 5", e2, true);
                }
            }
        }
        return bitmap;
    }

    /**
     * Starts from the URI's string form and replaces it with the first row's MediaStore DATA
     * column when present. If the query finds no row, or the column is missing
     * (getColumnIndexOrThrow throws), the string form of the URI is returned instead. The
     * try-with-resources block closes the cursor on every path.
     */
    public static String getFilePath(Context context, Uri uri) {
        String realPath = uri.toString();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null,
                null)) {
            if (cursor != null && cursor.moveToNext()) {
                int columnIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                realPath = cursor.getString(columnIndex);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            ErrorReporter.reportException(context, "Utils/getFilePath", e, false);
            e.printStackTrace();
        }
        return realPath;
    }

    /**
     * Reads the first row's "data15" column as bytes. Returns null for a null URI, no rows or a
     * null blob, and also when the query returns no cursor, because ins stays null. The finally
     * block closes the cursor on every return.
     */
    public static InputStream readDataBlob(ContentResolver res, Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream ins = null;
        Cursor cursor = res.query(uri, new String[]{"data15"}, null, null, null);
        try {
            if (cursor != null) {
                if (!cursor.moveToNext()) {
                    return null;
                }
                byte[] data = cursor.getBlob(0);
                if (data == null) {
                    return null;
                }
                ins = new ByteArrayInputStream(data);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ins;
    }

    /**
     * Same lookup as readDataBlob, but the bytes are decoded into a Drawable. Any exception in the
     * query or the decode is printed and ends in a null result. Both the cursor and the byte
     * stream are closed in finally.
     */
    public static Drawable readDataDrawable(ContentResolver res, Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream ins = null;
        Drawable drawable = null;
        Cursor cursor = null;
        try {
            cursor = res.query(uri, new String[]{"data15"}, null, null, null);
            if (cursor != null) {
                if (!cursor.moveToNext()) {
                    return null;
                }
                byte[] data = cursor.getBlob(0);
                if (data == null) {
                    return null;
                }
                ins = new ByteArrayInputStream(data);
                // Drawable.createFromStream returns null if the bytes are not a decodable image,
                // so callers must handle null even when a blob was found.
                drawable = Drawable.createFromStream(ins, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (ins != null) {
                    ins.close();
                }
            } catch (Exception ce) {
                ce.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * Process-wide list of song entries. Each entry is a HashMap with keys "id" (an Integer media
     * id, or -1), "songName" and "songPath". addSong puts new entries at index 0, so the list runs
     * newest first.
     */
    private static ArrayList songs = new ArrayList();

    /**
     * Returns the live list itself, not a copy, so changes made by callers are seen by addSong and
     * by every other caller.
     */
    public static ArrayList getSongs() {
        if (songs == null) {
            songs = new ArrayList();
        }
        return songs;
    }

    /**
     * Runs only when external storage is mounted. Otherwise nothing is inserted and no list entry
     * is added.
     */
    public static void addSong(Context context, String name, String path) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.DATA, path);
            // DATE_MODIFIED is in seconds, so the current time in milliseconds is divided by 1000
            // (1700000000123 ms becomes 1700000000).
            values.put(MediaStore.Audio.AudioColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "vnd.android.cursor.dir/audio");
            try {
                context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        values);
            } catch (Exception e) {
                // If the insert throws, a media-scan broadcast is sent for the path with "/mnt" in
                // front, as a second way to get the file indexed. The lookup below still runs
                // either way.
                Uri root = Uri.parse("file://" + "/mnt" + path);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, root));
                ErrorReporter.reportException(context, "Utils/addSongs", e, false);
            }

            Cursor cursor = null;
            String[] proj = {MediaStore.MediaColumns._ID};
            // Looks the file up by its exact DATA path to get its media-store _ID, which becomes
            // the entry's "id".
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    proj, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);

            // The entry is added either way. If no row is found, for example because the insert
            // failed and the scan has not run yet, the id is stored as -1.
            if ((cursor != null) && cursor.moveToNext()) {
                HashMap map = new HashMap();
                map.put("id", cursor.getInt(0));
                map.put("songName", name);
                map.put("songPath", path);
                songs.add(0, map);
            } else {
                HashMap map = new HashMap();
                map.put("id", -1);
                map.put("songName", name);
                map.put("songPath", path);
                songs.add(0, map);
            }
            if ((cursor != null) && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 20 (on a 0 to 100 scale), overwriting strFileName.
     * Returns false if opening, compressing or flushing throws. The stream is closed in finally,
     * and the elapsed milliseconds are logged with the result.
     */
    public static boolean saveBitmapToFile(Context context, Bitmap bitmap, String strFileName) {
        long t = System.currentTimeMillis();
        FileOutputStream fos = null;
        boolean result = true;
        try {
            fos = new FileOutputStream(strFileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
            fos.flush();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("saveBitamp2SD", (result ? "true   " : "false  ")
                + (System.currentTimeMillis() - t));
        return result;
    }
    /**
     * Copies every byte from picUri to newUri in 1 KB chunks through the content resolver. Returns
     * false if either URI cannot be opened or any read, write or close fails, and true once both
     * streams are closed.
     */
    public static boolean copyStream(Context context, Uri newUri,
                                     Uri picUri) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(picUri);
            os = context.getContentResolver().openOutputStream(newUri);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and only the first length bytes of the buffer are
            // written. This keeps a short last chunk from copying stale bytes.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (FileNotFoundException e) {
            Log.e("", "failed to found file?", e);
            return false;
        } catch (IOException e) {
            Log.e("", "write failed..", e);
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                Log.e("", "close failed...");
                return false;
            }
        }
        return true;
    }

    /**
     * Toggles the soft keyboard: SHOW_FORCED shows it when hidden, and the same call hides it when
     * it is already showing.
     */
    public static void showSoftInput(Context context, final View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    public static void hideSoftInput(Context context, final View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of a view that is attached to a window. The flag 0 gives
        // no extra hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                0);
    }

    /**
     * Checks whether the package is installed by asking for its icon. NameNotFoundException means
     * it is absent, so value stays false.
     */
    public static boolean isGmailInstalled(Context context) {
        boolean value = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getApplicationIcon("com.google.android.gm");
            value = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    public static void insertCallLog(Context context,  long date, String name, String number, int type,
                                     long duration, int showNotification, String vibrate) {
        // Fills in blanks across the two fields. Example: name "" with number "555" makes name
        // "555". Name "Ann" with number null makes number "Ann". Both empty or null gives both the
        // localized "unknown" string.
        if (name == null || name.equals("")) {
            name = number;
        }
        if (number == null || number.equals("")) {
            number = name;
        }
        if (((name == null) || name.equals("")) && ((number == null) || number.equals(""))) {
            name = context.getString(R.string.unknown);
            number = name;
        }
        // A date of 0 means "now", in epoch milliseconds.
        if (date == 0) {
            date = System.currentTimeMillis();
        }
        ContentValues values = new ContentValues();

        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.DATE, date+"");
        // Incoming and outgoing calls store the given duration, and missed calls store 0. Any
        // other type value stores no duration column at all.
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
            case CallLog.Calls.OUTGOING_TYPE:
                values.put(CallLog.Calls.DURATION, duration);
                break;
            case CallLog.Calls.MISSED_TYPE:
                values.put(CallLog.Calls.DURATION, 0);
                // The missed-call notification is shown only when showNotification is 1.
                if (showNotification == 1) {
                    // The notification is shown before the call-log insert, so it appears even if
                    // the insert later fails.
                    AppUtils.showMissedCallNotification(context,  name, number, date);
                }

        }
        // Vibration also runs before the insert. The pattern alternates wait and vibrate times in
        // ms: wait 100, buzz 10, wait 100, buzz 1000. The repeat index -1 plays it once.
        if (vibrate != null && vibrate.equalsIgnoreCase("yes")) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {100, 10, 100, 1000};
            vibrator.vibrate(pattern,-1);
        }
        try {
            // Insert failures are reported and swallowed, so the caller gets no signal that the
            // entry was not written.
            context.getContentResolver().insert(
                    CallLog.Calls.CONTENT_URI, values);
        } catch (Exception e) {
            ErrorReporter.reportException(context, "Utils/insertMissCall", e, false);
            e.printStackTrace();
        }
    }
    /**
     * When insertCallLog copied the number into the name, the two are equal. The name is then
     * blanked so the text shows the number only, once.
     */
    public static void showMissedCallNotification(Context context, String name, String number,
                                                  long date) {
        if (name.equals(number)) {
            name = "";
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker(context.getString(R.string.missed_call_from) + " " + name + " "
                + number);
        builder.setContentTitle(context.getString(R.string.missed_call));
        builder.setContentText(name + " " + number);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(false);
        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
        // Opens the system call list by MIME type, not by a component. FLAG_UPDATE_CURRENT keeps
        // one PendingIntent for request code 0 and refreshes its extras.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android.cursor.dir/calls");
        try {
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        } catch (Exception e) {
            ErrorReporter.reportException(context, "Utils/missCallNotificaiton 2", e, false);
            e.printStackTrace();
        }
        // Always posts with id 0, so a new missed-call notification replaces the previous one
        // instead of stacking.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Builds a plain-text email: the feedback body, then lines for the app version,
     * "manufacturer,model" and the OS release. If the package is not found, the version label is
     * still appended but with no value.
     */
    public static void sendFeedbackEmail(Context context) {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_title));
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.feedback_content));
            try {
                sb.append("\n");
                sb.append(context.getString(R.string.version_name));
                sb.append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            sb.append("\n");
            sb.append(context.getString(R.string.phone_model)).append(
                    Build.MANUFACTURER + ","
                            + Build.MODEL);
            sb.append("\n");
            sb.append(context.getString(R.string.android_version)).append(

                    "" + Build.VERSION.RELEASE);
            sb.append("\n");
            i.putExtra(Intent.EXTRA_TEXT, sb.toString());
            // Sends straight to the mail package when isGmailInstalled finds it. Otherwise the
            // system chooses among all ACTION_SEND handlers.
            if (isGmailInstalled(context)) {
                i.setPackage("com.google.android.gm");
            }
            context.startActivity(i);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 评分界面
     */
    public static void rateApp(final Context context) {
        // Opens the app's store page by package name. NEW_TASK lets this start from a non-Activity
        // context.
        try {
            Uri uri = Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager pm = context.getPackageManager();
            try {
                // Same icon-lookup presence check as isGmailInstalled. When the store package is
                // missing, the intent stays generic and any handler for the address, such as a
                // browser, can open it.
                pm.getApplicationIcon("com.android.vending");
                intent.setPackage("com.android.vending");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every key below lives in this one preferences file, including call and message pages,
     * language, date format and last call or message JSON.
     */
    public static String getPrefsName() {
        return "rate";
    }

    public static String getShareMessageKey() {
        return "shareMessage";
    }

    /**
     * MODE_PRIVATE keeps the file to this app. All setters below use commit, which writes to disk
     * before returning.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    public static void setDefaultSmsPackage(Context context, String name) {
        getPrefs(context).edit().putString("default_sms_package", name).commit();
    }

    public static String getDefaultSmsPackage(Context context) {
        // Defaults to "" when nothing has been stored.
        return getPrefs(context).getString("default_sms_package", "");

    }

    public static void setCallPage(Context context, int page) {
        getPrefs(context).edit().putInt("call_page", page).commit();
    }

    public static int getCallPage(Context context) {
        // Defaults to 0, which getPhoneModelName maps to the localized default model name.
        return getPrefs(context).getInt("call_page", 0);
    }

    public static void setMessagePage(Context context, int page) {
        getPrefs(context).edit().putInt("message", page).commit();

    }

    public static int getMessagePage(Context context) {
        // Defaults to 1 when detectDeviceModel has never stored a message page.
        return getPrefs(context).getInt("message", 1);
    }

    // Date
    public static int getDate(Context context) {
        // -1 means no date format has been chosen yet.
        return getPrefs(context).getInt("date", -1);
    }

    public static void setDate(Context context, int date) {
        getPrefs(context).edit().putInt("date", date).commit();
    }

    // language

    public static int getLanguage(Context context) {
        // -1 means no language has been chosen. Passed to applyLocale, -1 falls to the default
        // case and uses the device locale.
        return getPrefs(context).getInt("language", -1);
    }

    public static void setLanguage(Context context, int language) {
        getPrefs(context).edit().putInt("language", language).commit();
    }

    // last_call
    public static void setLastCall(Context context, String json) {
        // The string is stored as given, and nothing here checks that it is valid JSON.
        getPrefs(context).edit().putString("last_call", json).commit();
    }

    public static String getLastCall(Context context) {
        // Returns "" when no last call has been saved.
        return getPrefs(context).getString("last_call", "");
    }

    // last_msg
    public static void setLastMsg(Context context, String json) {
        getPrefs(context).edit().putString("last_msg", json).commit();
    }

    public static String getLastMsg(Context context) {
        // Returns "" when no last message has been saved.
        return getPrefs(context).getString("last_msg", "");
    }

    public static SharedPreferences getPreferences(Context context) {
        // Alias for getPrefs and the same file.
        return getPrefs(context);
    }

    public static void setDeviceStyle(Context context, int page) {
        // Alias for setCallPage, so it writes the same "call_page" key that detectDeviceModel
        // sets.
        setCallPage(context, page);
    }

    public static void setDeviceOption(Context context, int page) {
        // Alias for setMessagePage, writing the "message" key.
        setMessagePage(context, page);
    }

    public static int getDateFormatType(Context context) {
        // Alias for getDate, with the same -1 default.
        return getDate(context);
    }

    public static String getBackupDir(Context context) {
        // Returns the private backup directory from getBackupDbPath, not the external backup
        // folder.
        return getBackupDbPath(context);
    }

    public static String getExternalBackupDir(Context context) {
        // External backup folder from getExternalDir. It can be "" when no external folder can be
        // used.
        return getBackupPath(context);
    }
}
