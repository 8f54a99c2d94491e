/*
 * Turns a received SMS broadcast into Msg objects and hands each one to
 * MessageInserter.insertMessage, which stores it and alerts the user. This happens only on KitKat
 * or later, and only when this app is the default SMS app. The sender's display name is looked up
 * in contacts before the message is stored.
 */
package com.dralavia.fakecall.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.dralavia.fakecall.mms.MessageInserter;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.obj.Msg;

public class SmsReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        // isKitKatOrLater is checked first and short-circuits, so getDefaultSmsPackage, which the
        // NewApi suppression covers, only runs on KitKat or later.
        if (AppUtils.isKitKatOrLater() && context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context))) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // One broadcast can carry several PDUs. Each PDU becomes its own SmsMessage and is
                // stored as a separate message; they are not joined.
                Object[] pdus = (Object[]) bundle.get("pdus");
                SmsMessage[] smsMessages = new SmsMessage[pdus.length];
                for (int i = 0; i < pdus.length; i++) {
                    smsMessages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                for (SmsMessage smsMessage : smsMessages) {
                    Msg msg = new Msg();
                    // The inbox type also makes insertMessage post a notification.
                    msg.setMsgType(Telephony.Sms.MESSAGE_TYPE_INBOX);
                    msg.setSendTime(smsMessage.getTimestampMillis());
                    msg.setNumber(smsMessage.getDisplayOriginatingAddress());
                    // An empty name means no contact matched. insertMessage then shows the number
                    // in the notification instead.
                    msg.setName(getContactName(context, msg.getNumber()));
                    msg.setMessage(smsMessage.getDisplayMessageBody());
                    MessageInserter.insertMessage(context, msg);
                }
            }
        }
    }

    /**
     * Looks up the number as an exact match on data1 in the contacts phone data and returns the
     * display_name of the first matching row. It returns "" when nothing matches or the query
     * throws. The cursor is closed in finally on both paths.
     */
    private String getContactName(Context context, String phoneNumber) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    Uri.parse("content://com.android.contacts/data/phones"), null,
                    "data1  = ?", new String[]{phoneNumber}, null);
            String name = "";
            if (cursor != null && cursor.moveToNext()) {
                final int nameIndex = cursor.getColumnIndexOrThrow("display_name");
                name += cursor.getString(nameIndex);
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "";
    }
}
