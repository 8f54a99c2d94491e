package com.dralavia.fakecall.ads;

import android.content.Context;
import android.os.Environment;

public class DatabaseLocator {
    // Copies the database to the primary backup dir, falling back to external storage; returns "" on failure.
    public static String resolveDbPath(Context context) {
        boolean found;
        boolean exists;
        String dbName = "fakecall";

        // With the name "fakecall", this is "<primary backup dir>/fakecall.db".
        String dbPath = StorageDirs.getPrimaryBackupDir(context) + "/" + dbName + ".db";
        // Counts as success only if the copy reports true and the target file then exists.
        boolean ok = (FileUtils.copyFile(
                context.getDatabasePath(
                        dbName).getAbsolutePath(),
                dbPath) &&
                FileUtils.fileExists(dbPath));

        // External storage is tried only when the primary copy failed. If it failed and storage is
        // not mounted, the false primary result stands and "" is returned.
        if (!ok && Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            dbPath = StorageDirs.getExternalBackupDir(context) + "/" + dbName + ".db";
            found = (FileUtils.copyFile(
                    context.getDatabasePath(
                            dbName).getAbsolutePath(),
                    dbPath) &&
                    FileUtils.fileExists(dbPath));
            exists = found;
        } else {
            exists = ok;
        }

        if (!exists) {
            return "";
        }
        return dbPath;
    }
}
