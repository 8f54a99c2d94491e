/*
 * Static helpers for file work: picking the image folder, copying a file, checking that a path
 * exists, and checking that a SQLite file holds a table named fakecall. Failures are caught and
 * show up only in the return value.
 */
package com.dralavia.fakecall.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileHelper {

	/**
	 * Uses fakecall/images on external storage when it is mounted, otherwise an images folder in
	 * the app cache; the path is returned even if creating the folders failed.
	 */
	public static String getImageDir(Context context) {
		File f;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			f = new File(Environment.getExternalStorageDirectory()
					+ "/fakecall/images/");
		} else {
			f = new File(context.getCacheDir().getAbsolutePath() + "/images/");
		}
		if (!f.exists()) {
			f.mkdirs();
			if (!f.isDirectory()) {
				f.mkdirs();
			}
		}
		return f.getAbsolutePath();
	}

	/**
	 * Returns false when the source is missing or any read or write fails; an existing destination
	 * is truncated and overwritten, and its parent folder must already exist.
	 */
	public static boolean copyFile(String srcFileName, String desFileName) {
		boolean copyResult = false;
		FileInputStream fis = null;
		FileOutputStream fos = null;

		try {
			File srcFile = new File(srcFileName);

			if (srcFile.exists()) {
				File desFile = new File(desFileName);
				desFile.createNewFile();
				fos = new FileOutputStream(desFile);

				int len = 0;
				fis = new FileInputStream(srcFile);
				byte[] buffer = new byte[8 * 1024];
				while ((len = fis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				copyResult = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			copyResult = false;
		} catch (Error e) {
			e.printStackTrace();
			copyResult = false;
		} finally {
			try {
				if (fis != null)
					fis.close();
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}

		return copyResult;
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean hasFakecallTable(String filePath) {
		boolean hasTable = false;
		SQLiteDatabase sqlite = null;
		Cursor cursor = null;
		try {
			// openOrCreateDatabase creates an empty database at a path that does not exist, so
			// such a path returns false and leaves a file behind.
			sqlite = SQLiteDatabase.openOrCreateDatabase(filePath, null);
			String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='fakecall';";
			cursor = sqlite.rawQuery(sql, null);
			if (cursor != null && cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					hasTable = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqlite != null) {
				sqlite.close();
			}
		}
		return hasTable;
	}
}
