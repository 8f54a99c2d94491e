/*
 * Keeps the app's fake-call settings, scheduled call records and scheduled message entries in one
 * local SQLite database, and hands rows back as maps of strings. The inner helper creates three
 * tables: a one-row settings table, a call-records table widened by five added columns, and a
 * message table. It also migrates version 1 or 2 databases to version 3. Each public method puts a
 * fresh handle from the helper into the shared mDatabase field, runs one statement or query, then
 * closes the handle, so no connection stays open between calls. Many settings and record methods
 * catch and drop exceptions; the message methods and a few record methods let them propagate.
 */
package com.dralavia.fakecall.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.util.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBAdapter {

	// myset
	private static final String MYSET_ID = "_id";
	/**
	 * Holds a single settings row: onCreate seeds it, and every update method targets the row with
	 * _id=1.
	 */
	private static final String MYSET_TABLE_NAME = "myset";
	private static final String MYSET_PHOTO = "photo";
	private static final String MYSET_NAME = "name";
	private static final String MYSET_NUMBER = "number";
	private static final String MYSET_RING = "ring";
	private static final String MYSET_RINGNAME = "ringname";
	private static final String MYSET_VOLUME = "volume";
	private static final String MYSET_VIBRATE = "vibrate";
	private static final String MYSET_VOICE = "voice";
	private static final String MYSET_VOICENAME = "voicename";
	private static final String MYSET_REPEAT = "repeat";

	// records
	private static final String RECORDS_ID = "_id";
	private static final String RECORDS_TABLE_NAME = "records";
	/**
	 * Lookups and deletes by uuid put the value into the SQL unquoted, so callers must pass text
	 * that SQLite can read as a literal.
	 */
	private static final String RECORDS_UUID = "uuid";
	private static final String RECORDS_PHOTO = "photo";
	private static final String RECORDS_NAME = "name";
	private static final String RECORDS_NUMBER = "number";
	private static final String RECORDS_RING = "ring";
	private static final String RECORDS_VIBRATE = "vibrate";
	private static final String RECORDS_VOICE = "voice";
	/**
	 * Date and time are display text only; scheduling queries filter on the msecond column
	 * instead.
	 */
	private static final String RECORDS_DATE = "date";
	private static final String RECORDS_TIME = "time";
	/**
	 * A value of "0" means no repeat: getAllRecords shows an empty label for it and
	 * getPastRepeatRecords skips it.
	 */
	private static final String RECORDS_REPEAT = "repeat";
	/**
	 * Epoch milliseconds stored as text; getFutureRecords and getPastRepeatRecords compare it
	 * against System.currentTimeMillis().
	 */
	private static final String RECORDS_MS = "msecond";

	// DatabaseHelper
	private static final String DATABASE_NAME = "fakecall";
	/**
	 * onUpgrade only acts when the target is 3 and the old version is 1 or 2; any other pair
	 * leaves the schema untouched.
	 */
	private static final int DATABASE_VERSION = 3;

	/**
	 * Prefix that getAllRecords strips from stored voice paths to build a short display name.
	 */
	private static final String VOICE_DIR = "/sdcard/fakecall/voice";
	private DatabaseHelper mDatabaseHelper;
	/**
	 * Shared by all methods. Each call overwrites it with a new handle and closes it, so
	 * concurrent calls on one adapter would reuse the same field.
	 */
	private SQLiteDatabase mDatabase;
	/**
	 * Supplies localized strings for the seed row, the fallback record and the display labels.
	 */
	private Context mContext;

	public DBAdapter(Context context) {
		// The helper is built before mContext is set. This still works because onCreate, which
		// reads mContext, only runs on the first getWritableDatabase or getReadableDatabase call,
		// after this constructor has returned.
		mDatabaseHelper = new DatabaseHelper(context);
		mContext = context;
	}

	/**
	 * A non-static inner class, so onCreate and onUpgrade can read the outer mContext and
	 * messageInfoSql.
	 */
	public class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// Called when database was created.
		@Override
		public void onCreate(SQLiteDatabase db) {

			// Base columns of the call-records table, all text apart from _id. The ALTER
			// statements at the end of onCreate add five more columns.
			String sql = "CREATE TABLE " + RECORDS_TABLE_NAME + "("
					+ RECORDS_ID + " integer PRIMARY KEY AUTOINCREMENT,"
					+ RECORDS_UUID + " text," + RECORDS_PHOTO + " text,"
					+ RECORDS_NAME + " text," + RECORDS_NUMBER + " text,"
					+ RECORDS_RING + " text," + RECORDS_VIBRATE + " text,"
					+ RECORDS_VOICE + " text," + RECORDS_DATE + " text,"
					+ RECORDS_TIME + " text," + RECORDS_REPEAT + " text,"
					+ RECORDS_MS + " text" + ")";
			// Errors here are swallowed, so creation goes on to the settings table even if this
			// statement fails.
			try {
				db.execSQL(sql);
			} catch (Exception e) {
			}

			sql = "CREATE TABLE " + MYSET_TABLE_NAME + "(" + MYSET_ID
					+ " integer PRIMARY KEY AUTOINCREMENT," + MYSET_PHOTO
					+ " text," + MYSET_NAME + " text," + MYSET_NUMBER
					+ " text," + MYSET_RING + " text," + MYSET_RINGNAME
					+ " text," + MYSET_VOLUME + " text," + MYSET_VIBRATE
					+ " text," + MYSET_VOICE + " text," + MYSET_VOICENAME
					+ " text," + MYSET_REPEAT + " text" + ")";
			try {
				db.execSQL(sql);
			} catch (Exception e) {
			}

			// Seeds the only settings row, which becomes _id 1 in the new AUTOINCREMENT table. It
			// holds the private-number label, the system default ringtone URI, volume '7', repeat
			// '0', and the same 'kong' marker for photo and voice that getAllRecords treats as no
			// voice.
			sql = "INSERT INTO " + MYSET_TABLE_NAME + "(" + MYSET_PHOTO + ","
					+ MYSET_NAME + "," + MYSET_NUMBER + "," + MYSET_RING + ","
					+ MYSET_RINGNAME + "," + MYSET_VOLUME + "," + MYSET_VIBRATE
					+ "," + MYSET_VOICE + "," + MYSET_VOICENAME + ","
					+ MYSET_REPEAT + ") " + "values ('kong','"
					+ mContext.getString(R.string.new_call_private_number_content)
					+ "','','content://settings/system/ringtone"
					+ "','Default ringtone','7','no','kong','No Voice','0')";
			try {
				db.execSQL(sql);
			} catch (Exception e) {
			}
			// Not wrapped in try. A failure here throws out of onCreate, and SQLiteOpenHelper then
			// rolls back its creation transaction.
			db.execSQL(messageInfoSql);

			// Adds the same five columns that onUpgrade adds, so a fresh install ends with the
			// same records schema as an upgraded one. temp1 later holds the repeat count.
			db.execSQL("alter table " + RECORDS_TABLE_NAME
					+ " add column private_number integer default 0;");
			db.execSQL("alter table " + RECORDS_TABLE_NAME
					+ " add column length_of_call integer default 0;");
			db.execSQL("alter table " + RECORDS_TABLE_NAME
					+ " add column temp1 text;");
			db.execSQL("alter table " + RECORDS_TABLE_NAME
					+ " add column temp2 text;");
			db.execSQL("alter table " + RECORDS_TABLE_NAME
					+ " add column temp3 text;");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Logs the old version at error level on every upgrade, whichever branch runs.
			Log.e("oldVersion", "" + oldVersion);
			if (newVersion == 3) {
				if (oldVersion == 1) {
					// A version 1 database lacks both the message table and the five extra record
					// columns, so both are created here.
					db.execSQL(messageInfoSql);

					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column private_number integer default 0;");
					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column length_of_call integer default 0;");
					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column temp1 text;");
					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column temp2 text;");
					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column temp3 text;");
				} else if (oldVersion == 2) {
					// From version 2 only the five record columns are added; this branch does not
					// create message_info.
					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column private_number integer default 0;");
					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column length_of_call integer default 0;");
					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column temp1 text;");
					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column temp2 text;");
					db.execSQL("alter table " + RECORDS_TABLE_NAME
							+ " add column temp3 text;");
				}
			}
		}
	}

	/**
	 * Overwrites photo, name and number of settings row 1. Every argument goes through
	 * String.valueOf, so a null argument is stored as the text "null".
	 */
	public void updateMysetInfo(String photo, String name, String number) {
		mDatabase = mDatabaseHelper.getWritableDatabase();

		String sql = "update " + MYSET_TABLE_NAME + " set " + MYSET_PHOTO
				+ "=?," + MYSET_NAME + "=?,"
				+ MYSET_NUMBER + "=? where _id=1";

		try {
			mDatabase.execSQL(sql, new Object[] { String.valueOf(photo),
					String.valueOf(name), String.valueOf(number) });
		} catch (Exception e) {
		}

		finally {
			if (mDatabase != null)
				mDatabase.close();
		}

	}

	/**
	 * Overwrites the ring, volume, vibrate, voice and repeat fields of settings row 1, leaving
	 * photo, name and number as they are.
	 */
	public void updateMysetRing(String ring, String ringname, String volume,
			String vibrate, String voice, String voicename, String repeat) {
		mDatabase = mDatabaseHelper.getWritableDatabase();

		String sql = "update " + MYSET_TABLE_NAME + " set " + MYSET_RING
				+ "=?," + MYSET_RINGNAME + "=?,"
				+ MYSET_VOLUME + "=?," + MYSET_VIBRATE + "=?,"
				+ MYSET_VOICE + "=?,"
				+ MYSET_VOICENAME + "=?," + MYSET_REPEAT
				+ "=?" + " where _id=1";
		try {
			mDatabase.execSQL(sql, new Object[] { String.valueOf(ring),
					String.valueOf(ringname), String.valueOf(volume),
					String.valueOf(vibrate), String.valueOf(voice),
					String.valueOf(voicename), String.valueOf(repeat) });
		} catch (Exception e) {
		}

		finally {
			if (mDatabase != null)
				mDatabase.close();
		}
	}

	/**
	 * Writes every settings column except volume, which keeps its earlier value.
	 */
	public void updateMyset(String photo, String name, String number,
			String ring, String ringname, String vibrate, String voice,
			String voicename, String repeat) {
		mDatabase = mDatabaseHelper.getWritableDatabase();

		String sql = "update " + MYSET_TABLE_NAME + " set " + MYSET_PHOTO
				+ "=?," + MYSET_NAME + "=?,"
				+ MYSET_NUMBER + "=?," + MYSET_RING + "=?,"
				+ MYSET_RINGNAME + "=?,"
				+ MYSET_VIBRATE + "=?," + MYSET_VOICE + "=?,"
				+ MYSET_VOICENAME + "=?,"
				+ MYSET_REPEAT + "=?" + " where _id=1";
		try {
			mDatabase.execSQL(sql, new Object[] { String.valueOf(photo),
					String.valueOf(name), String.valueOf(number),
					String.valueOf(ring), String.valueOf(ringname),
					String.valueOf(vibrate), String.valueOf(voice),
					String.valueOf(voicename), String.valueOf(repeat) });
		} catch (Exception e) {
		}
		finally {
			if (mDatabase != null)
				mDatabase.close();
		}

	}

	/**
	 * Changes only the voice path and its display name in settings row 1.
	 */
	public void updateMysetVoice(String voice, String voicename) {
		mDatabase = mDatabaseHelper.getWritableDatabase();

		String sql = "update " + MYSET_TABLE_NAME + " set " + MYSET_VOICE
				+ "=?," + MYSET_VOICENAME + "=?"
				+ " where _id=1";

		try {
			mDatabase.execSQL(sql, new Object[] { String.valueOf(voice),
					String.valueOf(voicename) });
		} catch (Exception e) {
		} finally {
			if (mDatabase != null)
				mDatabase.close();
		}
	}

	/**
	 * Returns the settings row under uppercase keys. On an empty table or any error the map is
	 * empty, so callers must allow for missing keys.
	 */
	public Map<String, String> getMyset() {
		Cursor cursor = null;
		Map<String, String> map = new HashMap<String, String>();
		mDatabase = mDatabaseHelper.getReadableDatabase();

		try {
			cursor = mDatabase.rawQuery("SELECT * FROM " + MYSET_TABLE_NAME,
					null);
			// Reads only the first row; the seeding and the _id=1 updates keep the table at one
			// row.
			if (cursor != null && cursor.moveToNext()) {
				map.put("PHOTO", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_PHOTO)));
				map.put("NAME", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_NAME)));
				map.put("NUMBER", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_NUMBER)));
				map.put("RING", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_RING)));
				map.put("RINGNAME", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_RINGNAME)));
				map.put("VOLUME", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_VOLUME)));
				map.put("VIBRATE", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_VIBRATE)));
				map.put("VOICE", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_VOICE)));
				map.put("VOICENAME", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_VOICENAME)));
				map.put("REPEAT", cursor.getString(cursor
						.getColumnIndexOrThrow(MYSET_REPEAT)));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (mDatabase != null)
				mDatabase.close();
		}
		return map;
	}

	/**
	 * Lists call records for display, with voice and repeat already turned into labels and the raw
	 * milliseconds under DATE_VALUE.
	 */
	public List<Map<String, String>> getAllRecords() {
		List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
		Cursor cursor = null;
		mDatabase = mDatabaseHelper.getReadableDatabase();
		try {
			// Newest first by descending _id, which is insertion order reversed rather than
			// scheduled time.
			cursor = mDatabase.rawQuery("SELECT * FROM " + RECORDS_TABLE_NAME
					+ " ORDER BY " + RECORDS_ID + " DESC", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("ID", "" + cursor.getInt(cursor
							.getColumnIndexOrThrow(RECORDS_ID)));
					map.put("UUID", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_UUID)));
					map.put("PHOTO", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_PHOTO)));
					map.put("NAME", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_NAME)));
					// A stored voice of "kong" shows the localized no-voice label instead of a
					// file name.
					if ("kong".equals(cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_VOICE)))) {
						map.put("VOICE", mContext.getString(R.string.detailNoVoice));
					} else {
						// Strips the voice directory and the extension. For example,
						// "/sdcard/fakecall/voice/hello.mp3" becomes "hello".
						map.put(
								"VOICE",
								cursor.getString(
										cursor.getColumnIndexOrThrow(RECORDS_VOICE))
										.replaceAll(VOICE_DIR + "/", "")
										.replaceAll(".mp3", ""));
					}
					map.put("DATE", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_DATE)));
					map.put("TIME", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_TIME)));
					// A repeat of "0" gives an empty label. Otherwise the value is wrapped in the
					// two resource strings, so "5" becomes the mainRepeat text, then "5", then the
					// mainMin text.
					if ("0".equals(cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_REPEAT)))) {
						map.put("REPEAT", "");
					} else {
						map.put("REPEAT",
								mContext.getString(R.string.mainRepeat)
										+ cursor.getString(cursor
												.getColumnIndexOrThrow(RECORDS_REPEAT))
										+ mContext.getString(R.string.mainMin));
					}
					map.put("DATE_VALUE", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_MS)));
					lists.add(map);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (mDatabase != null)
				mDatabase.close();
		}
		return lists;
	}

	/**
	 * Returns records whose msecond compares greater than the current time, with all scheduling
	 * fields, for code that needs calls still to come.
	 */
	public List<Map<String, String>> getFutureRecords() {
		List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
		Cursor cursor = null;
		mDatabase = mDatabaseHelper.getReadableDatabase();
		// Taken once, so every row is compared against the same instant.
		String time = "" + System.currentTimeMillis();
		try {
			cursor = mDatabase.rawQuery("SELECT * FROM " + RECORDS_TABLE_NAME
					+ " WHERE " + RECORDS_MS + ">" + time, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("ID", "" + cursor.getInt(cursor
							.getColumnIndexOrThrow(RECORDS_ID)));
					map.put("UUID", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_UUID)));
					map.put("PHOTO", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_PHOTO)));
					map.put("NAME", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_NAME)));
					map.put("NUMBER", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_NUMBER)));
					map.put("RING", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_RING)));
					map.put("VIBRATE", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_VIBRATE)));
					map.put("VOICE", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_VOICE)));
					map.put("DATE", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_DATE)));
					map.put("TIME", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_TIME)));
					map.put("REPEAT", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_REPEAT)));
					map.put("MSECOND", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_MS)));
					// getInt turns a NULL length_of_call into 0.
					map.put("length_of_call", "" + cursor.getInt(cursor
							.getColumnIndexOrThrow("length_of_call")));
					// String concatenation turns a NULL temp1 into the text "null", not an empty
					// string.
					map.put("repeat_count", "" + cursor.getString(cursor
							.getColumnIndexOrThrow("temp1")));
					lists.add(map);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (mDatabase != null)
				mDatabase.close();
		}
		return lists;
	}

	/**
	 * Returns repeating records whose scheduled time has already passed, with the same keys as
	 * getFutureRecords.
	 */
	public List<Map<String, String>> getPastRepeatRecords() {
		List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
		Cursor cursor = null;
		mDatabase = mDatabaseHelper.getReadableDatabase();
		String time = "" + System.currentTimeMillis();
		try {
			// Rows with repeat '0' are excluded, and so are rows whose time is still in the
			// future, so this list and getFutureRecords never share a row.
			cursor = mDatabase.rawQuery("SELECT * FROM " + RECORDS_TABLE_NAME
					+ " WHERE " + RECORDS_REPEAT + "!='0' and " + RECORDS_MS
					+ "<=" + time, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("ID", "" + cursor.getInt(cursor
							.getColumnIndexOrThrow(RECORDS_ID)));
					map.put("UUID", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_UUID)));
					map.put("PHOTO", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_PHOTO)));
					map.put("NAME", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_NAME)));
					map.put("NUMBER", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_NUMBER)));
					map.put("RING", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_RING)));
					map.put("VIBRATE", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_VIBRATE)));
					map.put("VOICE", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_VOICE)));
					map.put("DATE", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_DATE)));
					map.put("TIME", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_TIME)));
					map.put("REPEAT", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_REPEAT)));
					map.put("MSECOND", cursor.getString(cursor
							.getColumnIndexOrThrow(RECORDS_MS)));
					map.put("length_of_call", "" + cursor.getInt(cursor
							.getColumnIndexOrThrow("length_of_call")));
					map.put("repeat_count", "" + cursor.getString(cursor
							.getColumnIndexOrThrow("temp1")));
					lists.add(map);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (mDatabase != null)
				mDatabase.close();
		}
		return lists;
	}

	/**
	 * Unlike the list queries, this method has no try block. A malformed id throws to the caller,
	 * and in that case the cursor and database are not closed.
	 */
	public Map<String, String> getRecordById(String id) {
		Map<String, String> map = new HashMap<String, String>();
		mDatabase = mDatabaseHelper.getReadableDatabase();
		// id is put into the SQL as written, so it must be a plain numeric string such as "12".
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM "
				+ RECORDS_TABLE_NAME + " WHERE " + RECORDS_ID + "=" + id, null);
		if (cursor.moveToNext()) {
			map.put("ID", id);
			map.put("UUID", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_UUID)));
			map.put("PHOTO", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_PHOTO)));
			map.put("NAME", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_NAME)));
			map.put("NUMBER", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_NUMBER)));
			map.put("RING", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_RING)));
			map.put("VIBRATE", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_VIBRATE)));
			map.put("VOICE", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_VOICE)));
			map.put("DATE", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_DATE)));
			map.put("TIME", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_TIME)));
			map.put("REPEAT", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_REPEAT)));
			map.put("MSECOND", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_MS)));
			map.put("PRIVATE_NUMBER", ""
					+ cursor.getInt(cursor
							.getColumnIndexOrThrow("private_number")));
			map.put("length_of_call", "" + cursor.getInt(cursor
					.getColumnIndexOrThrow("length_of_call")));
			// This method uses the key "repeatCount", while the other record readers use
			// "repeat_count"; callers must read the right one.
			map.put("repeatCount", "" + cursor.getString(cursor
					.getColumnIndexOrThrow("temp1")));

		} else {
			map.put("PHOTO", "");
			map.put("NAME", mContext.getString(R.string.new_call_private_number_content));
			map.put("NUMBER", "");
			map.put("RING", "");
			map.put("VIBRATE", "");
			map.put("VOICE", "");
			map.put("length_of_call", "0");
			map.put("repeatCount", "0");
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		if (mDatabase != null)
			mDatabase.close();
		return map;
	}

	/**
	 * Returns an empty map when no record matches, unlike getRecordById, which supplies defaults.
	 * It has no try block either.
	 */
	public Map<String, String> getRecordByUuid(String uuid) {
		Map<String, String> map = new HashMap<String, String>();
		mDatabase = mDatabaseHelper.getReadableDatabase();
		// The uuid is put into the SQL without quotes, so the WHERE clause compares the column
		// with whatever expression that text forms.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM "
				+ RECORDS_TABLE_NAME + " WHERE " + RECORDS_UUID + "=" + uuid,
				null);
		if (cursor.moveToNext()) {
			map.put("ID", "" + cursor
					.getInt(cursor.getColumnIndexOrThrow(RECORDS_ID)));
			map.put("UUID", uuid);
			map.put("PHOTO", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_PHOTO)));
			map.put("NAME", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_NAME)));
			map.put("NUMBER", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_NUMBER)));
			map.put("RING", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_RING)));
			map.put("VIBRATE", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_VIBRATE)));
			map.put("VOICE", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_VOICE)));
			map.put("DATE", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_DATE)));
			map.put("TIME", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_TIME)));
			map.put("REPEAT", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_REPEAT)));
			map.put("MSECOND", cursor.getString(cursor
					.getColumnIndexOrThrow(RECORDS_MS)));

			map.put("length_of_call", "" + cursor.getInt(cursor
					.getColumnIndexOrThrow("length_of_call")));
			map.put("repeat_count", "" + cursor.getString(cursor
					.getColumnIndexOrThrow("temp1")));
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (mDatabase != null)
			mDatabase.close();
		return map;
	}

	/**
	 * Adds one record row. The first eleven values are stored as text, privateNumber and
	 * lengthOfCallValue as integers, and repeatCount as text in temp1.
	 */
	public void insertRecord(String uuid, String photo, String name,
			String number, String ring, String vibrate, String voice,
			String date, String time, String repeat, String ms,
			int privateNumber, int lengthOfCallValue, int repeatCount) {
		mDatabase = mDatabaseHelper.getWritableDatabase();
		// Fourteen columns and fourteen placeholders. The Object array below must keep exactly
		// this order.
		String sql = " INSERT INTO " + RECORDS_TABLE_NAME + " (" + RECORDS_UUID
				+ "," + RECORDS_PHOTO + "," + RECORDS_NAME + ","
				+ RECORDS_NUMBER + "," + RECORDS_RING + "," + RECORDS_VIBRATE
				+ "," + RECORDS_VOICE + "," + RECORDS_DATE + "," + RECORDS_TIME
				+ "," + RECORDS_REPEAT + "," + RECORDS_MS + ","
				+ "private_number"
				+ ",length_of_call,temp1) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try {
			mDatabase.execSQL(sql, new Object[] { String.valueOf(uuid),
					String.valueOf(photo), String.valueOf(name),
					String.valueOf(number), String.valueOf(ring),
					String.valueOf(vibrate), String.valueOf(voice),
					String.valueOf(date), String.valueOf(time),
					String.valueOf(repeat), String.valueOf(ms),
					privateNumber, lengthOfCallValue,
					String.valueOf(repeatCount) });
		} catch (Exception e) {
		} finally {
			if (mDatabase != null)
				mDatabase.close();
		}
	}

	/**
	 * The id is put straight into the SQL, so it must be numeric; errors are swallowed and the
	 * database is still closed.
	 */
	public void deleteRecordById(String id) {
		mDatabase = mDatabaseHelper.getWritableDatabase();
		String sql = "delete from " + RECORDS_TABLE_NAME + " where "
				+ RECORDS_ID + "=" + id;
		try {
			mDatabase.execSQL(sql);
		} catch (Exception e) {
		} finally {
			if (mDatabase != null)
				mDatabase.close();
		}
	}

	/**
	 * No try block, so a failing delete throws before the close. On success the handle is closed
	 * and the field cleared.
	 */
	public void deleteRecordByUUID(String uuid) {
		mDatabase = mDatabaseHelper.getWritableDatabase();
		mDatabase.execSQL("delete from " + RECORDS_TABLE_NAME + " where "
				+ RECORDS_UUID + "=" + uuid);
		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
		}
		mDatabase = null;
	}

	/**
	 * Instance initializers run before the constructor body, so this SQL is ready by the time the
	 * helper's onCreate or onUpgrade reads it. show is 0 until updateShowByID sets it to 1, and
	 * temp1 holds the selected button.
	 */
	private String messageInfoSql = "CREATE TABLE "
			+ "message_info"
			+ " ("
			+ "_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,start_date INTEGER,name TEXT,phone TEXT,message TEXT,send_or_receive INTEGER,vibrate INTEGER,song TEXT,show INTEGER,temp1 TEXT,temp2 TEXT,temp3 TEXT)";

	/**
	 * Stores a new message with show reset to 0. The song column is never set here.
	 */
	public long insertMessage(long dateValue, String name, String phoneNumber,
			String message, int sendOrReceive, int vibrate, String selectButton) {
		mDatabase = mDatabaseHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("start_date", dateValue);
		cv.put("name", name);
		cv.put("phone", phoneNumber);
		cv.put("message", message);
		cv.put("send_or_receive", sendOrReceive);
		cv.put("vibrate", vibrate);
		cv.put("show", 0);
		cv.put("temp1", selectButton);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert failed; that value is
		// passed straight back to the caller.
		long id = mDatabase.insert("message_info", null, cv);
		if (mDatabase != null)
			mDatabase.close();
		return id;
	}

	/**
	 * Rewrites the message with the same fields as insertMessage, which also resets show to 0, so
	 * an edited message counts as not yet shown again.
	 */
	public void updateMessage(long id, long dateValue, String name,
			String phoneNumber, String message, int sendOrReceive, int vibrate,
			String selectButton) {
		mDatabase = mDatabaseHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("start_date", dateValue);
		cv.put("name", name);
		cv.put("phone", phoneNumber);
		cv.put("message", message);
		cv.put("send_or_receive", sendOrReceive);
		cv.put("vibrate", vibrate);
		cv.put("show", 0);
		cv.put("temp1", selectButton);
		mDatabase.update("message_info", cv, "_id=" + id, null);
		if (mDatabase != null)
			mDatabase.close();
	}

	/**
	 * Deletes by numeric id; the String overload below does the same for ids kept as text.
	 */
	public void deleteMessageByID(long id) {
		mDatabase = mDatabaseHelper.getWritableDatabase();
		mDatabase.execSQL("delete from message_info where _id=" + id);
		if (mDatabase != null)
			mDatabase.close();
	}

	/**
	 * Marks the message as shown by setting show to 1, which makes checkIfShow return false from
	 * then on.
	 */
	public void updateShowByID(long id) {
		mDatabase = mDatabaseHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("show", 1);
		mDatabase.update("message_info", cv, "_id=" + id, null);
		if (mDatabase != null)
			mDatabase.close();
	}

	/**
	 * Returns true only when the row exists and its show flag is 0; a missing row gives false.
	 */
	public boolean checkIfShow(long id) {
		boolean show = false;
		mDatabase = mDatabaseHelper.getReadableDatabase();

		Cursor cursor = mDatabase.rawQuery("select show from message_info"
				+ " where _id=" + id, null);

		if (cursor.moveToNext()) {
			int showValue = cursor.getInt(cursor.getColumnIndexOrThrow("show"));
			if (showValue == 0) {
				show = true;
			} else {
				show = false;
			}
		}
		cursor.close();
		if (mDatabase != null)
			mDatabase.close();
		return show;
	}

	/**
	 * Turns message rows into maps with the same keys as getAllRecords, newest start_date first.
	 * UUID "0", an empty PHOTO and VOICE "Message" fill the call-only fields.
	 */
	public List<Map<String, String>> getAllMessageRecords() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map;
		mDatabase = mDatabaseHelper.getReadableDatabase();
		Cursor cursor = mDatabase.rawQuery("select * from " + "message_info"
				+ " order by start_date desc", null);
		while (cursor.moveToNext()) {
			map = new HashMap<String, String>();
			map.put("ID", "" + cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
			String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			// Uses the phone number as the display name when the name is NULL, empty or the
			// literal text "null".
			if (name == null || name.equals("") || name.equals("null")) {
				name = cursor.getString(cursor.getColumnIndexOrThrow("phone"));
			}
			map.put("UUID", "0");
			map.put("PHOTO", "");
			map.put("NAME", name);
			map.put("VOICE", "Message");
			// Long.parseLong throws on a NULL or non-numeric start_date. This method does not
			// catch it, so one bad row aborts the whole listing.
			long time = Long.parseLong(cursor.getString(cursor
					.getColumnIndexOrThrow("start_date")));
			map.put("DATE_VALUE", cursor.getString(cursor
					.getColumnIndexOrThrow("start_date")));
			// The time is formatted with the locale held in BaseActivity.locale, not with the
			// device default.
			map.put("TIME", DateFormatter.formatDateTime(mContext, time, BaseActivity.locale));
			list.add(map);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		// Unlike most methods, this one checks isOpen instead of null; mDatabase cannot be null
		// here because getReadableDatabase has just set it.
		if (mDatabase.isOpen())
			mDatabase.close();
		return list;
	}

	/**
	 * Text-id overload of deleteMessageByID; the id is put into the SQL unquoted, so it must be
	 * numeric.
	 */
	public void deleteMessageByID(String id) {
		mDatabase = mDatabaseHelper.getWritableDatabase();
		mDatabase.execSQL("delete from " + "message_info" + " where _id=" + id);
		if (mDatabase.isOpen()) {
			mDatabase.close();
		}
	}

}
