/*
 * Reads and writes the app's SQLite data through a FakeCallDatabase helper: a single settings row
 * (myset), scheduled call records (records) and messages (message_info). Each database method
 * opens its own connection, runs one statement, and closes the cursor, database and helper in its
 * finally block, so nothing stays open between calls. Rows come back as string maps built by
 * readRecordMap, or as Call and Msg objects built by readCall and readMsg, which read the same
 * columns that insertCall and insertMessage write. Failures are caught and printed, and every
 * method except markMessageShown also passes them to ErrorReporter.
 */
package com.dralavia.fakecall.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.obj.Msg;
import com.dralavia.fakecall.util.DatabaseLocator;
import com.dralavia.fakecall.util.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBAUtils
{
  /**
   * Table and column names for records. The methods below write these names as string literals, so
   * renaming a column means editing those literals as well as this field.
   */
  private final String recordsTable = "records";
  private final String idColumn = "_id";
  private final String uuidColumn = "uuid";
  private final String photoColumn = "photo";
  private final String nameColumn = "name";
  private final String numberColumn = "number";
  private final String ringColumn = "ring";
  private final String vibrateColumn = "vibrate";
  private final String voiceColumn = "voice";
  private final String dateColumn = "date";
  private final String timeColumn = "time";
  private final String repeatColumn = "repeat";
  private final String msecondColumn = "msecond";

  /**
   * Table and column names for the single-row settings table read by getMySet and updated by
   * updateMysetVoice.
   */
  private final String mySetTable = "myset";
  private final String mySetIdColumn = "_id";
  private final String mySetPhotoColumn = "photo";
  private final String mySetNameColumn = "name";
  private final String mySetNumberColumn = "number";
  private final String mySetRingColumn = "ring";
  private final String mySetVibrateColumn = "vibrate";
  private final String mySetVoiceColumn = "voice";
  private final String mySetVoiceNameColumn = "voicename";

  /**
   * Shared instance handed out by getInstance. It holds no connection or per-call state, because
   * each method opens and closes its own database.
   */
  private static DBAUtils instance;

  private DBAUtils() {
  }

  /**
   * Creates the instance on the first call and returns that same object on later calls.
   */
  public static DBAUtils getInstance() {
    if (instance == null) {
      instance = new DBAUtils();
    }
    return instance;
  }

  /**
   * Overwrites voice and voicename in the myset row whose _id is 1, passing both values as bound ?
   * arguments. If no such row exists, the update changes nothing. Any exception is reported and
   * swallowed, so the caller gets no signal that the write failed.
   */
  public void updateMysetVoice(Context context, String voice, String voiceName)
  {
    FakeCallDatabase dbHelper = null;

    SQLiteDatabase db = null;
    try
    {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getWritableDatabase();
      String sql = "update myset set voice=?,voicename=? where _id=1";
      db.execSQL(sql, new Object[] { voice, voiceName });
    }
    catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/updateMysetVoice", e, false);
      e.printStackTrace();
    }
    finally
    {
      // The database is closed before its helper. The isOpen check skips the close when
      // getWritableDatabase threw and db is still null.
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
  }

  /**
   * Returns the first myset row as a map with the keys PHOTO, NAME, NUMBER, RING, VIBRATE and
   * VOICE. voicename is not copied into the map.
   */
  public Map getMySet(Context context)
  {
    Cursor cursor = null;
    Map map = new HashMap();

    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try
    {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getReadableDatabase();
      String sql = "SELECT * FROM myset";
      cursor = db.rawQuery(sql, null);
      // Only the first row is read. If the table is empty the map is returned with no keys at all,
      // unlike the failure path below, which fills in every key.
      if ((cursor != null) && (cursor.moveToNext()))
      {
        // Prefixing with "" turns a SQL NULL into the four-character string "null" rather than a
        // Java null.
        map.put("PHOTO", "" + cursor.getString(cursor.getColumnIndexOrThrow("photo")));
        map.put("NAME", "" + cursor.getString(cursor.getColumnIndexOrThrow("name")));
        map.put("NUMBER", "" + cursor.getString(cursor.getColumnIndexOrThrow("number")));
        map.put("RING", "" + cursor.getString(cursor.getColumnIndexOrThrow("ring")));
        map.put("VIBRATE", "" + cursor.getString(cursor.getColumnIndexOrThrow("vibrate")));
        map.put("VOICE", "" + cursor.getString(cursor.getColumnIndexOrThrow("voice")));
      }

    } catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/getMySet", e, false);
      e.printStackTrace();
      // On failure all six keys are set to "", overwriting any already copied, so callers reading
      // these keys get empty strings rather than null.
      map.put("PHOTO", "");
      map.put("NAME", "");
      map.put("NUMBER", "");
      map.put("RING", "");
      map.put("VIBRATE", "");
      map.put("VOICE", "");
    }
    finally {
      if ((cursor != null) && (!(cursor.isClosed())))
        cursor.close();
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return map;
  }

  // With fromCopy set, reads from the database copy DatabaseLocator makes when there is one.
  public List getFutureRecords(Context context, boolean fromCopy)
  {
    Cursor cursor = null;
    List list = new ArrayList();

    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try
    {
      // With fromCopy, an empty path from DatabaseLocator falls back to the helper. Otherwise the
      // file is opened directly and dbHelper stays null, so the finally block closes only db.
      if (fromCopy) {
        String dbPath = DatabaseLocator.getDatabaseFilePath(context);
        if (dbPath.equals("")) {
          dbHelper = new FakeCallDatabase(context);
          db = dbHelper.getReadableDatabase();
        } else {
          db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        }
      } else {
        dbHelper = new FakeCallDatabase(context);
        db = dbHelper.getReadableDatabase();
      }

      // The current time is taken once, when the query is built. For example, with now at 1000, a
      // row with msecond 1000 is excluded and one with 1001 is included.
      String sql = "SELECT * FROM records WHERE msecond>" + System.currentTimeMillis();
      cursor = db.rawQuery(sql, null);
      if (cursor != null)
        while (cursor.moveToNext()) {
          // Each row becomes a string map. If an exception occurs partway through, the list keeps
          // the rows read so far and is still returned.
          list.add(readRecordMap(cursor));
        }

    } catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/getFutureRecords", e, false);
      e.printStackTrace();
    }
    finally {
      if ((cursor != null) && (!(cursor.isClosed())))
        cursor.close();
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return list;
  }

  /**
   * The id is concatenated into the SQL unquoted, so it must be a numeric string. With "7" the
   * query matches _id=7.
   */
  public Map getRecordById(Context context, String id)
  {
    Cursor cursor = null;
    Map map = new HashMap();

    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try
    {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getReadableDatabase();
      String sql = "SELECT * FROM records WHERE _id=" + id;
      cursor = db.rawQuery(sql, null);
      if ((cursor != null) && (cursor.moveToNext()))
      {
        // On a match, the empty map is replaced by the full row map, including the ID and UUID
        // keys.
        map = readRecordMap(cursor);
      } else {
        // When no row matches, fixed defaults are returned instead: the NAME comes from a string
        // resource, DATE and TIME are constants, and temp2 is "1". There are no ID or UUID keys.
        // If an exception occurs, the map stays empty.
        map.put("PHOTO", "");
        map.put("NAME", context.getString(R.string.call_number));
        map.put("NUMBER", "");
        map.put("RING", "");
        map.put("VIBRATE", "");
        map.put("VOICE", "");
        map.put("DATE", "2012-12-12");
        map.put("TIME", "12:12");
        map.put("REPEAT", "0");
        map.put("MSECOND", "0");
        map.put("PRIVATE_NUMBER", "0");
        map.put("length_of_call", "0");
        map.put("repeat_count", "0");
        map.put("temp2", "1");
        map.put("temp3", "0");
      }

    } catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/getRecordById", e, false);
      e.printStackTrace();
    }
    finally {
      if ((cursor != null) && (!(cursor.isClosed())))
        cursor.close();
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return map;
  }

  /**
   * Copies the current row into a map of strings. Callers must use these exact keys, which mix
   * upper case (ID, NAME) with lower case (length_of_call, repeat_count, temp2).
   */
  private Map readRecordMap(Cursor cursor)
  {
    Map map = new HashMap();
    // _id, private_number and length_of_call are read as ints and turned into decimal strings. The
    // other columns are read as strings, so a NULL among them becomes "null".
    map.put("ID", "" + cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
    map.put("UUID", "" + cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
    map.put("PHOTO", "" + cursor.getString(cursor.getColumnIndexOrThrow("photo")));
    map.put("NAME", "" + cursor.getString(cursor.getColumnIndexOrThrow("name")));
    map.put("NUMBER", "" + cursor.getString(cursor.getColumnIndexOrThrow("number")));
    map.put("RING", "" + cursor.getString(cursor.getColumnIndexOrThrow("ring")));
    map.put("VIBRATE", "" + cursor.getString(cursor.getColumnIndexOrThrow("vibrate")));
    map.put("VOICE", "" + cursor.getString(cursor.getColumnIndexOrThrow("voice")));
    map.put("DATE", "" + cursor.getString(cursor.getColumnIndexOrThrow("date")));
    map.put("TIME", "" + cursor.getString(cursor.getColumnIndexOrThrow("time")));
    map.put("REPEAT", "" + cursor.getString(cursor.getColumnIndexOrThrow("repeat")));
    map.put("MSECOND", "" + cursor.getString(cursor.getColumnIndexOrThrow("msecond")));

    map.put("PRIVATE_NUMBER", "" + cursor.getInt(cursor.getColumnIndexOrThrow("private_number")));
    map.put("length_of_call", "" + cursor.getInt(cursor.getColumnIndexOrThrow("length_of_call")));
    // The repeat count is stored in column temp1 but exposed under the key repeat_count. temp2 and
    // temp3 keep their column names as keys.
    map.put("repeat_count", "" + cursor.getString(cursor.getColumnIndexOrThrow("temp1")));
    map.put("temp2", "" + cursor.getString(cursor.getColumnIndexOrThrow("temp2")));
    map.put("temp3", "" + cursor.getString(cursor.getColumnIndexOrThrow("temp3")));
    return map;
  }

  /**
   * Opens the database the same way as getFutureRecords when fromCopy is set. Unlike
   * getRecordById, a missing row or an error returns an empty map with no default values.
   */
  public Map getRecordByUuid(Context context, String uuid, boolean fromCopy)
  {
    Cursor cursor = null;
    Map map = new HashMap();

    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try
    {
      if (fromCopy) {
        String dbPath = DatabaseLocator.getDatabaseFilePath(context);
        if (dbPath.equals("")) {
          dbHelper = new FakeCallDatabase(context);
          db = dbHelper.getReadableDatabase();
        } else {
          db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        }
      } else {
        dbHelper = new FakeCallDatabase(context);
        db = dbHelper.getReadableDatabase();
      }

      String sql = "SELECT * FROM records WHERE uuid=" + uuid;
      cursor = db.rawQuery(sql, null);
      // Only the first matching row is used if several rows share the uuid.
      if ((cursor != null) && (cursor.moveToNext()))
        map = readRecordMap(cursor);
    } catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/getRecordByUUid", e, false);
      e.printStackTrace();
    }
    finally {
      if ((cursor != null) && (!(cursor.isClosed())))
        cursor.close();
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return map;
  }

  /**
   * The id is concatenated unquoted, as in getRecordById. Deleting an id that has no row changes
   * nothing and raises no error.
   */
  public void deleteRecordById(Context context, String id)
  {
    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getWritableDatabase();
      String sql = "delete from records where _id=" + id;
      db.execSQL(sql);
    }
    catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/deleteRecordById", e, false);
      e.printStackTrace();
    }
    finally {
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
  }

  public void deleteRecordByUuid(Context context, String uuid)
  {
    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try
    {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getWritableDatabase();
      // Same unquoted match as getRecordByUuid; uuid must be the numeric uuid that was stored.
      String sql = "delete from records where uuid=" + uuid;
      db.execSQL(sql);
    }
    catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/deleteRecordByUUID", e, false);
      e.printStackTrace();
    }
    finally {
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
  }

  /**
   * Because id is a long, the built SQL always carries a plain numeric literal. For example, 42
   * gives _id=42.
   */
  public void deleteMessageById(Context context, long id)
  {
    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getWritableDatabase();
      String sql = "delete from message_info where _id=" + id;
      db.execSQL(sql);
    }
    catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/deleteMessageByID long", e, false);
      e.printStackTrace();
    }
    finally {
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
  }

  /**
   * Returns a blank Call created by new Call() when no row matches or an exception occurs, so
   * callers can only tell a miss from a hit by its field values.
   */
  public Call getCallById(Context context, long id) {
    Cursor cursor = null;
    Call call = new Call();

    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getReadableDatabase();
      String sql = "SELECT * FROM records WHERE _id=" + id;
      cursor = db.rawQuery(sql, null);
      if ((cursor != null) && (cursor.moveToNext()))
      {
        call = readCall(cursor);
      }
    } catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/getCallById", e, false);
      e.printStackTrace();
    }
    finally {
      if ((cursor != null) && (!(cursor.isClosed())))
        cursor.close();
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return call;
  }

  /**
   * Returns every row of records as Call objects in query order, including past calls, unlike
   * getFutureRecords, which filters on msecond.
   */
  public ArrayList getAllCalls(Context context)
  {
    Cursor cursor = null;
    ArrayList callArray = new ArrayList();

    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getReadableDatabase();
      String sql = "SELECT * FROM records";
      cursor = db.rawQuery(sql, null);
      if (cursor != null)
        while (cursor.moveToNext()) {
          Call call = readCall(cursor);
          callArray.add(call);
        }
    }
    catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/getCallById", e, false);
      e.printStackTrace();
    }
    finally {
      if ((cursor != null) && (!(cursor.isClosed())))
        cursor.close();
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return callArray;
  }

  /**
   * Returns true only when db.insert yields a row id. db.insert returns -1 when the insert fails,
   * and an exception also leaves the result false.
   */
  public boolean insertCall(Context context, Call call)
  {
    FakeCallDatabase dbHelper = null;
    SQLiteDatabase db = null;
    boolean inserted = false;
    try {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      // The uuid column holds the call's uuid as a long; readCall reads it back into uuid, and
      // getRecordByUuid matches against it.
      values.put("uuid", call.getUuid());
      values.put("photo", call.getPhotoPath());
      values.put("name", call.getName());
      values.put("number", call.getNumber());
      values.put("ring", call.getRingPath());
      // Vibrate is stored as the text "yes" or "no". readCall treats only an exact "yes" as true.
      values.put("vibrate", call.isVibrate() ? "yes" : "no");
      values.put("voice", call.getVoicePath());
      values.put("repeat", call.getRepeatInterval());
      // msecond holds the call time in milliseconds; getFutureRecords compares it against
      // System.currentTimeMillis().
      values.put("msecond", call.getCallTime());

      // Booleans are stored as 1 or 0, and readCall turns them back into booleans by comparing
      // with 1.
      values.put("private_number", call.isPrivateNumber() ? 1 : 0);
      values.put("length_of_call", call.getLengthOfCall());
      // The temp columns carry call fields: temp1 holds the repeat count, temp2 the phone type and
      // temp3 the notification flag. readCall and readRecordMap decode them the same way.
      values.put("temp1", call.getRepeatCount());
      values.put("temp2", call.getPhoneType());
      values.put("temp3", call.isShowNotification() ? 1 : 0);
      long result = db.insert("records", null, values);
      if (result != -1L)
        inserted = true;
    } catch (Exception e) {
      e.printStackTrace();
      ErrorReporter.report(context, "DBAUtils/insertCall", e, false);
    } finally {
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return inserted;
  }

  /**
   * Reads the current row column by column, mirroring insertCall and adding the row _id as the
   * call id. It throws if any expected column is missing, which the calling method then catches.
   */
  private Call readCall(Cursor cursor) {
    Call call = new Call();
    call.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
    call.setUuid(cursor.getLong(cursor.getColumnIndexOrThrow("uuid")));
    call.setPhotoPath(cursor.getString(cursor.getColumnIndexOrThrow("photo")));
    call.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    call.setNumber(cursor.getString(cursor.getColumnIndexOrThrow("number")));
    call.setRingPath(cursor.getString(cursor.getColumnIndexOrThrow("ring")));
    call.setVibrate(cursor.getString(cursor.getColumnIndexOrThrow("vibrate")).equals("yes"));
    call.setVoicePath(cursor.getString(cursor.getColumnIndexOrThrow("voice")));
    call.setRepeatInterval(cursor.getInt(cursor.getColumnIndexOrThrow("repeat")));
    call.setCallTime(cursor.getLong(cursor.getColumnIndexOrThrow("msecond")));
    call.setPrivateNumber(cursor.getInt(cursor.getColumnIndexOrThrow("private_number")) == 1);
    call.setLengthOfCall(cursor.getInt(cursor.getColumnIndexOrThrow("length_of_call")));
    call.setRepeatCount(cursor.getInt(cursor.getColumnIndexOrThrow("temp1")));
    call.setPhoneType(cursor.getInt(cursor.getColumnIndexOrThrow("temp2")));
    call.setShowNotification(cursor.getInt(cursor.getColumnIndexOrThrow("temp3")) == 1);

    return call;
  }

  /**
   * Returns the new row id, or -1 when the insert fails or throws. This id is what getMsgById,
   * markMessageShown and deleteMessageById take.
   */
  public long insertMessage(Context context, Msg msg)
  {
    FakeCallDatabase dbHelper = null;
    SQLiteDatabase db = null;
    long result = -1L;
    try {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("start_date", msg.getSendTime());
      values.put("name", msg.getName());
      values.put("phone", msg.getNumber());
      values.put("message", msg.getMessage());
      values.put("send_or_receive", msg.getMsgType());
      // A new message starts with show set to 0. markMessageShown later sets it to 1.
      values.put("show", 0);
      values.put("temp3", msg.toAttachmentJson());
      result = db.insert("message_info", null, values);
    }
    catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/insertMessage", e, false);
      e.printStackTrace();
    }
    finally {
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return result;
  }

  /**
   * Sets show to 1 on the message with this id. A missing id updates nothing, and errors are only
   * printed, not reported.
   */
  public void markMessageShown(Context context, long id)
  {
    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("show", 1);
      db.update("message_info", values, "_id=" + id, null);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
  }

  /**
   * Returns a blank Msg created by new Msg() when no row matches or an exception occurs.
   */
  public Msg getMsgById(Context context, long id) {
    Cursor cursor = null;
    Msg msg = new Msg();

    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getReadableDatabase();
      String sql = "SELECT * FROM message_info WHERE _id=" + id;
      cursor = db.rawQuery(sql, null);
      if ((cursor != null) && (cursor.moveToNext()))
      {
        msg = readMsg(cursor);
      }
    }
    catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/getMsgById", e, false);
      e.printStackTrace();
    }
    finally {
      if ((cursor != null) && (!(cursor.isClosed())))
        cursor.close();
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return msg;
  }

  /**
   * Returns every message_info row in query order, whether or not it has been shown, because
   * neither the query nor readMsg looks at the show column.
   */
  public ArrayList getAllMessages(Context context)
  {
    Cursor cursor = null;
    ArrayList messageArray = new ArrayList();
    SQLiteDatabase db = null;
    FakeCallDatabase dbHelper = null;
    try {
      dbHelper = new FakeCallDatabase(context);
      db = dbHelper.getReadableDatabase();
      String sql = "SELECT * FROM message_info";
      cursor = db.rawQuery(sql, null);
      if (cursor != null)
        while (cursor.moveToNext()) {
          Msg msg = readMsg(cursor);
          messageArray.add(msg);
        }
    }
    catch (Exception e) {
      ErrorReporter.report(context, "DBAUtils/getAllMsg", e, false);
      e.printStackTrace();
    }
    finally {
      if ((cursor != null) && (!(cursor.isClosed())))
        cursor.close();
      if ((db != null) && (db.isOpen()))
        db.close();
      if (dbHelper != null)
        dbHelper.close();
    }
    return messageArray;
  }

  /**
   * Builds a Msg from the current row using the columns insertMessage writes. The show flag is not
   * read into the Msg.
   */
  private Msg readMsg(Cursor cursor)
  {
    Msg msg = new Msg();
    // The row _id is stored as the message id, and temp3 holds the attachment JSON written
    // by insertMessage.
    msg.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
    msg.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow("start_date")));
    msg.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    msg.setNumber(cursor.getString(cursor.getColumnIndexOrThrow("phone")));
    msg.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
    msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow("send_or_receive")));
    // parseAttachment receives the raw temp3 text, which may be NULL for rows not written by
    // insertMessage.
    msg.parseAttachment(cursor.getString(cursor.getColumnIndexOrThrow("temp3")));

    return msg;
  }
}
