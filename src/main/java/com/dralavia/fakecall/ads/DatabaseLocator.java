/*
 * Makes a backup copy of the app's fakecall database with the FileHelper and AppUtils helpers, and
 * reports where the copy landed so callers can use the file.
 */
package com.dralavia.fakecall.ads;

import android.content.Context;
import android.os.Environment;

import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.FileHelper;

public class DatabaseLocator {
    // Copies the database to the primary backup dir, falling back to external storage; returns "" on failure.
    public static String resolveDbPath(Context context) {
        boolean exists;
        String dbName = "fakecall";

        String dbPath = AppUtils.getBackupDir(context) + "/" + dbName + ".db";
        // A copy counts only if copyFile returns true and the file then exists. Because of &&, the
        // existence check is skipped when the copy itself fails.
        boolean ok = (FileHelper.copyFile(
                context.getDatabasePath(
                        dbName).getAbsolutePath(),
                dbPath) &&
                FileHelper.fileExists(dbPath));

        // The external path is tried only when the first copy failed and storage is mounted.
        // Otherwise exists keeps the first result, so a failed copy with unmounted storage returns
        // "".
        if (!ok && Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            dbPath = AppUtils.getExternalBackupDir(context) + "/" + dbName + ".db";
            exists = (FileHelper.copyFile(
                    context.getDatabasePath(
                            dbName).getAbsolutePath(),
                    dbPath) &&
                    FileHelper.fileExists(dbPath));
        } else {
            exists = ok;
        }

        if (!exists) {
            return "";
        }
        return dbPath;
    }
}
