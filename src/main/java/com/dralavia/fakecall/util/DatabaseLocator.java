/*
 * Copies the app's "fakecall" database file into a backup folder and returns the path of that
 * copy, or an empty string when no copy could be made.
 */
package com.dralavia.fakecall.util;

import android.content.Context;
import android.os.Environment;

public class DatabaseLocator {

    public static String getDatabaseFilePath(Context context) {
        String filePath = "";
        boolean copied = false;
        filePath = AppUtils.getBackupDbPath(context) + "/fakecall.db";
        // A copy counts only when copyFile reports success and the target file exists afterwards.
        if (FileHelper.copyFile(context.getDatabasePath("fakecall")
                .getAbsolutePath(), filePath)) {
            if (FileHelper.fileExists(filePath)) {
                copied = true;
            }
        }

        // Fall back to external storage when the first location fails
        if (!copied && Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            // Same file name, but under the general backup path instead of the database backup
            // path.
            filePath = AppUtils.getBackupPath(context)
                    + "/fakecall.db";
            if (FileHelper.copyFile(context.getDatabasePath("fakecall")
                    .getAbsolutePath(), filePath)) {
                if (FileHelper.fileExists(filePath)) {
                    copied = true;
                }
            }
        }

        if (copied) {
            return filePath;
        } else {
            return "";
        }
    }
}
