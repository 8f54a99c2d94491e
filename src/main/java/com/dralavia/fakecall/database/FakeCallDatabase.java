/*
 * Opens the SQLite file "fakecall" at schema version 3 and defines its tables. On a fresh install
 * onCreate builds the records and myset tables and seeds myset with one default row. It then runs
 * the same message_info creation and records column additions that onUpgrade applies to older
 * files, so new and upgraded databases end with the same schema. The column-name fields feed the
 * CREATE statements. SQLiteOpenHelper calls onCreate or onUpgrade only when the database is first
 * opened, after the constructor has set the fields and context.
 */
package com.dralavia.fakecall.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralavia.fakecall.R;

public class FakeCallDatabase extends SQLiteOpenHelper {

    /**
     * Schema for message_info, held in one field because both onCreate and the version-1 upgrade
     * execute it.
     */
    private String messageInfoSql = "CREATE TABLE message_info (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "start_date INTEGER," +
            "name TEXT," +
            "phone TEXT," +
            "message TEXT," +
            "send_or_receive INTEGER," +
            "vibrate INTEGER," +
            "song TEXT," +
            "show INTEGER," +
            "temp1 TEXT," +
            "temp2 TEXT," +
            "temp3 TEXT" + ")";
    /**
     * Needed in onCreate to read the localized default name for the seeded myset row.
     */
    private Context context;

    public FakeCallDatabase(Context context) {
        // The file name "fakecall" must stay in step with DatabaseLocator, which copies
        // context.getDatabasePath("fakecall"); raising the version past 3 routes existing files
        // through onUpgrade.
        super(context, "fakecall", null, 3);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every records column except _id is declared text, so callers store dates, times and
        // flags here as strings.
        db.execSQL("CREATE TABLE records("
                + "_id integer PRIMARY KEY AUTOINCREMENT," + uuidColumn + " text," + photoColumn + " text,"
                + nameColumn + " text," + numberColumn + " text," + ringColumn
                + " text," + vibrateColumn + " text," + voiceColumn + " text,"
                + dateColumn + " text," + timeColumn + " text," + repeatColumn + " text,"
                + msecondColumn + " text" + ")");

        db.execSQL("CREATE TABLE myset(_id integer PRIMARY KEY AUTOINCREMENT,"
                + mysetPhotoColumn + " text,"
                + mysetNameColumn + " text," + mysetNumberColumn + " text,"
                + mysetRingColumn + " text," + ringNameColumn + " text,"
                + volumeColumn + " text," + mysetVibrateColumn + " text,"
                + mysetVoiceColumn + " text," + voiceNameColumn + " text,"
                + mysetRepeatColumn + " text" + ")");
        // Seeds the single default myset row; every value is a string because each myset column is
        // text, for example volume "7" and repeat "0".
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(mysetPhotoColumn, "");
        contentvalues.put(mysetNameColumn,
                context.getString(R.string.fakecall_string_myset_name));
        contentvalues.put(mysetNumberColumn, "");

        // Points the ring at the system default ringtone setting rather than at a fixed sound
        // file.
        contentvalues.put(mysetRingColumn,
                "content://settings/system/ringtone");
        contentvalues.put(ringNameColumn, "Default ringtone");
        contentvalues.put(volumeColumn, "7");
        contentvalues.put(mysetVibrateColumn, "no");
        contentvalues.put(mysetVoiceColumn, "kong");
        contentvalues.put(voiceNameColumn, "No Voice");
        contentvalues.put(mysetRepeatColumn, "0");
        db.insert("myset", null, contentvalues);


        // Applies the version-1-to-3 steps on top of the base tables, so a fresh database matches
        // one that was upgraded.
        db.execSQL(messageInfoSql);
        // The two integer columns default to 0, so rows written before they existed read back 0
        // instead of null; the temp columns start as null.
        db.execSQL("alter table records add column private_number integer default 0;");
        db.execSQL("alter table records add column length_of_call integer default 0;");
        db.execSQL("alter table records add column temp1 text;");
        db.execSQL("alter table records add column temp2 text;");
        db.execSQL("alter table records add column temp3 text;");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a target of 3 is handled. From 1, both message_info and the records columns are
        // added; the version-2 branch adds just the columns and does not create message_info. Any
        // other pair of versions leaves the file untouched.
        if (newVersion == 3) {
            if (oldVersion == 1) {
                db.execSQL(messageInfoSql);
                db.execSQL("alter table records add column private_number integer default 0;");
                db.execSQL("alter table records add column length_of_call integer default 0;");
                db.execSQL("alter table records add column temp1 text;");
                db.execSQL("alter table records add column temp2 text;");
                db.execSQL("alter table records add column temp3 text;");
            } else if (oldVersion == 2) {
                db.execSQL("alter table records add column private_number integer default 0;");
                db.execSQL("alter table records add column length_of_call integer default 0;");
                db.execSQL("alter table records add column temp1 text;");
                db.execSQL("alter table records add column temp2 text;");
                db.execSQL("alter table records add column temp3 text;");

            }
        }
    }


    /**
     * Table and column names; myset reuses several records names (photo, name, number, ring,
     * vibrate, voice, repeat) through its own fields, so either table's names can change without
     * touching the other.
     */
    private final String recordsTable = "records";

    private final String recordsIdColumn = "_id";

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

    private final String mysetTable = "myset";

    private final String mysetIdColumn = "_id";

    private final String mysetPhotoColumn = "photo";

    private final String mysetNameColumn = "name";

    private final String mysetNumberColumn = "number";

    private final String mysetRingColumn = "ring";

    private final String ringNameColumn = "ringname";

    private final String volumeColumn = "volume";

    private final String mysetVibrateColumn = "vibrate";

    private final String mysetVoiceColumn = "voice";

    private final String voiceNameColumn = "voicename";

    private final String mysetRepeatColumn = "repeat";


}
