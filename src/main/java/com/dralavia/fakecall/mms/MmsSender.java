/*
 * Stores one message with a single media attachment in the MMS provider as a multipart record.
 * sendMms first finds the conversation thread by inserting a temporary SMS to the address and
 * reading back its thread_id. It then reads the attachment's mime type, path and size, inserts the
 * MMS row, the attachment, SMIL and text parts, and the address row. Finally it starts
 * MmsSendThread to copy the file bytes into the attachment part. The temporary SMS is deleted in
 * finally whatever the outcome, and the MMS rows are deleted when a step fails after the MMS row
 * exists. The ids live in static fields, so every call shares one set.
 */
package com.dralavia.fakecall.mms;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/*
 * 彩信
 */

public class MmsSender {
    /**
     * State of the current sendMms call. MmsSendThread keeps its own flag and its own copy of
     * mmsId, so a later send does not change what an earlier copy rolls back.
     */
    static boolean succeeded = false;
    /**
     * Stays 0 until the MMS row is inserted. The rollback in finally keys on it being non-zero,
     * and MmsSendThread copies it when it is constructed.
     */
    static long mmsId = 0;
    /**
     * Holds the id of the temporary SMS that getThreadId inserts, which deleteTempSms removes.
     */
    private static long smsId = 0;

    /**
     * Returns true once every row is inserted and the copy thread has started. It returns false
     * when no thread id is found, the uri is null, the file's name or mime type cannot be read, a
     * media file cannot be opened, or any step throws. msgBox is stored as msg_box and also picks
     * the address type.
     */
    public static boolean sendMms(Context context, Uri pictureUri,
                                  String address, String content, String subject, int msgBox, long sendTime) {
        succeeded = false;
        mmsId = 0;
        try {
            long threadId = getThreadId(context, address);
            // 0 means getThreadId could not insert the temporary SMS or read back its thread id.
            if (threadId == 0) {
                succeeded = false;
                return false;
            }
            if (pictureUri == null) {
                succeeded = false;
                return false;
            }
            long fileSize = 0;
            String fileMime = "";
            String fileName = "";
            // The uri must resolve to a row with mime_type and _data columns. Size and name come
            // from the file at the _data path. When there is no row, name and mime stay empty and
            // the check below returns false.
            Cursor cursor = context.getContentResolver().query(pictureUri, null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                fileMime = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                String fileUrl = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                File file = new File(fileUrl);
                fileSize = file.length();
                fileName = file.getName();
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (fileName == null || fileName.equals("") || fileMime == null
                    || fileMime.equals("")) {
                succeeded = false;
                return false;
            }
            Log.e("fileName...fileMime", fileName + "..." + fileMime);

            String filePlayLength = "0ms";
            // For audio and video, MediaPlayer.create gives the duration; null means the file
            // cannot be played, and the method returns false. A duration of 12345 becomes
            // "12345ms". Images keep "0ms", which their SMIL does not use.
            if (fileMime.startsWith("video") || fileMime.startsWith("audio")) {
                MediaPlayer mediaPlayer = MediaPlayer.create(context, pictureUri);
                if (mediaPlayer == null) {
                    succeeded = false;
                    return false;
                }
                filePlayLength = mediaPlayer.getDuration() + "ms";
                mediaPlayer.release();
            }
            Log.e("filePlayLength", filePlayLength + "");

            ContentValues values = new ContentValues();
            values.put("thread_id", threadId);
            // The MMS date column is in seconds, so 123456789 ms is stored as 123456.
            values.put("date", sendTime / 1000);
            values.put("msg_box", msgBox);
            // Both branches set read to 1, so every stored MMS is marked read.
            if (1 == msgBox) {
                values.put("read", 1);
            } else {
                values.put("read", 1);
            }
            // The subject's UTF-8 bytes are reinterpreted as ISO-8859-1, one char per byte, so "é"
            // (two bytes) becomes two chars. sub_cs 106 is the IANA MIBenum for UTF-8.
            String subjectText = new String(subject.getBytes("utf-8"), "iso8859-1");
            values.put("sub", subjectText);
            values.put("sub_cs", 106);
            values.put("m_cls", "personal");
            // Expiry of one week in seconds: 60 * 60 * 24 * 7 = 604800.
            values.put("exp", 60 * 60 * 24 * 7);
            values.put("m_type", 132);
            values.put("pri", String.valueOf(129));
            values.put("rr", String.valueOf(129));
            values.put("d_rpt", String.valueOf(129));
            // Sum of the file length and the byte lengths of the body and the re-encoded subject.
            // A 2000-byte file, a 5-byte body and a 3-byte subject give 2008.
            values.put("m_size", fileSize + content.getBytes().length + subjectText.getBytes().length);
            values.put("ct_t", "application/vnd.wap.multipart.related");
            Uri newMsgUri = context.getContentResolver().insert(MmsConstants.MMS_URI, values);
            // From here on mmsId is non-zero, so an exception from any later step makes finally
            // delete the MMS and its parts.
            mmsId = ContentUris.parseId(newMsgUri);

            String encodedFileName = new String(fileName.getBytes("utf-8"), "iso8859-1");
            // The content id is the name up to its last dot in angle brackets, so "photo.jpg"
            // gives "<photo>". A name with no dot makes lastIndexOf return -1, substring throws,
            // and the catch rolls the MMS back.
            ContentValues picValues = buildPartValues(fileMime, encodedFileName,
                    "<" + encodedFileName.substring(0, fileName.lastIndexOf(".")) + ">",
                    encodedFileName, null);
            picValues.put("mid", mmsId);

            String smildata = "";
            if (fileMime.startsWith("image")) {
                // Places the image in the upper region and text_0.txt in a 32px strip below it for
                // 5000 ms. The placeholder is replaced with the raw file name. A mime type that is
                // not image, video or audio leaves the SMIL text empty.
                smildata = "<smil><head><layout><root-layout width=\"455px\" height=\"320px\"/><region id=\"Text\" left=\"0\" top=\"288\" width=\"455px\" height=\"32px\" fit=\"meet\"/><region id=\"Image\" left=\"0\" top=\"0\" width=\"455px\" height=\"288px\" fit=\"meet\"/></layout></head><body><par dur=\"5000ms\"><text src=\"text_0.txt\" region=\"Text\"/><img src=\"fileName\" region=\"Image\"/></par></body></smil>";
                smildata = smildata.replace("fileName", fileName);
            } else if (fileMime.startsWith("video")) {
                smildata = "<smil><head><layout><root-layout width=\"455px\" height=\"320px\"/><region id=\"Text\" left=\"0\" top=\"288\" width=\"455px\" height=\"32px\" fit=\"meet\"/><region id=\"Image\" left=\"0\" top=\"0\" width=\"455px\" height=\"288px\" fit=\"meet\"/></layout></head><body><par dur=\"filePlayLength\"><text src=\"text_0.txt\" region=\"Text\"/><video src=\"fileName\" region=\"Image\" dur=\"filePlayLength\"/></par></body></smil>";
                smildata = smildata.replace("fileName", fileName).replace("filePlayLength", filePlayLength);
            } else if (fileMime.startsWith("audio")) {
                smildata = "<smil><head><layout><root-layout width=\"455px\" height=\"320px\"/><region id=\"Text\" left=\"0\" top=\"288\" width=\"455px\" height=\"32px\" fit=\"meet\"/></layout></head><body><par dur=\"filePlayLength\"><text src=\"text_0.txt\" region=\"Text\"/><audio src=\"fileName\" dur=\"filePlayLength\"/></par></body></smil>";
                smildata = smildata.replace("fileName", fileName).replace("filePlayLength", filePlayLength);
            }
            // buildPartValues gives this part seq -1 and the attachment and text parts seq 0.
            ContentValues smilValues = buildPartValues("application/smil", "smil.xml", "<siml>", "smil.xml", smildata);
            smilValues.put("mid", mmsId);

            ContentValues textValues = buildPartValues("text/plain", "text_0.txt", "<text_0>", "text_0.txt", content);
            textValues.put("mid", mmsId);
            textValues.put("chset", "106");
            Uri partUri = Uri.parse("content://mms/" + mmsId + "/part");
            // The attachment part's uri is kept because MmsSendThread writes the file bytes into
            // it. The part is inserted with no text column.
            Uri picUri = context.getContentResolver().insert(partUri, picValues);
            context.getContentResolver().insert(partUri, smilValues);
            context.getContentResolver().insert(partUri, textValues);

            ContentValues addressValues = new ContentValues();
            addressValues.put("msg_id", mmsId);
            addressValues.put("address", address);
            // Box 1 stores address type "137"; every other box stores "151".
            addressValues.put("type", msgBox == 1 ? "137" : "151");
            addressValues.put("charset", 106);
            context.getContentResolver().insert(
                    Uri.parse("content://mms/" + mmsId + "/addr"), addressValues);

            // sendMms reports success before the copy has run. The thread may still fail and
            // delete the message.
            Thread sendThread = new MmsSendThread(context, picUri, pictureUri);
            sendThread.start();
            succeeded = true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            succeeded = false;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            succeeded = false;
            return false;
        } finally {
            // finally also runs on the early returns above. Those happen while mmsId is still 0,
            // so only the temporary SMS is deleted.
            deleteTempSms(context);
            if (!succeeded && mmsId != 0) {
                context.getContentResolver().delete(MmsConstants.MMS_URI, "_id=" + mmsId, null);
                context.getContentResolver().delete(Uri.parse("content://mms/" + mmsId + "/part"), null, null);
                context.getContentResolver().delete(Uri.parse("content://mms/" + mmsId + "/addr"), null, null);
            }

        }
        return succeeded;
    }

    /**
     * Builds the columns for one MMS part. The SMIL part gets seq -1 and every other part gets seq
     * 0. The text column is set only when textContent is non-null.
     */
    private static ContentValues buildPartValues(String type, String name,
                                          String contentId, String location, String textContent) {
        ContentValues values = new ContentValues();
        if (type.equals("application/smil")) {
            values.put("seq", -1);
        } else {
            values.put("seq", 0);
        }
        values.put("ct", type);
        values.put("name", name);
        values.put("cid", contentId);
        values.put("cl", location);
        if (textContent != null) {
            values.put("text", textContent);
        }
        return values;
    }

    /**
     * Inserts a sent-type SMS (type 2) to the address so the provider files it in that address's
     * thread, then reads the row's thread_id back by its id. The row is left in place for
     * deleteTempSms. The method returns 0 if the insert, the id parse or the query fails, or if no
     * row comes back.
     */
    private static long getThreadId(Context context, String address) {
        final Uri smsUri = Uri.parse("content://sms");
        long threadId = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("date", System.currentTimeMillis());
            values.put("address", address);
            values.put("type", 2);
            Uri uri = context.getContentResolver().insert(smsUri, values);
            Log.e("uri", uri + "...");
            smsId = ContentUris.parseId(uri);

            Cursor cursor = context.getContentResolver().query(smsUri,
                    new String[]{"thread_id"}, "_id=" + smsId, null, null);
            if (cursor != null && cursor.moveToNext()) {
                threadId = cursor.getLong(0);
            }
            Log.e("threadId", threadId + "...");
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return threadId;
    }

    /**
     * Does nothing while smsId is 0. A failed delete is only logged, so it never changes the
     * result of sendMms.
     */
    private static void deleteTempSms(Context context) {
        if (smsId != 0) {
            try {
                context.getContentResolver().delete(Uri.parse("content://sms"), "_id=" + smsId, null);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
