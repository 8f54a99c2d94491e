/*
 * Stores one Msg in the phone's message store and then alerts the user. A message with no file
 * goes straight into the SMS provider. A message with a file goes through MmsSender.sendMms, and a
 * failed MMS returns before any sound, vibration or notification. After a write, the default
 * notification sound plays on the shared player, which a delayed message to MediaStopHandler stops
 * after 5000 ms. Inbox messages (type 1) vibrate and get a notification whose icon follows
 * AppUtils.getMessagePage; other types only vibrate.
 */
package com.dralavia.fakecall.mms;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.DateFormatter;
import com.dralavia.fakecall.util.ErrorReporter;
import com.dralavia.fakecall.obj.Msg;

import java.io.IOException;
import java.util.Locale;

public class MessageInserter {
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread must have one. The delayed stop from playRingtone runs on that thread.
     */
    private static Handler stopHandler = new MediaStopHandler();
    /**
     * Shared with MediaStopHandler. Each playRingtone call releases the earlier player before it
     * replaces it.
     */
    static MediaPlayer player;

    public static void insertMessage(Context context, Msg msg) {
        // The message is marked shown before anything is written, so it stays marked even when the
        // insert below fails.
        DBAUtils.getInstance().markMessageShown(context, msg.getId());

        // A send time of 0 counts as unset and is replaced with the current time in milliseconds.
        if (msg.getSendTime() == 0) {
            msg.setSendTime(System.currentTimeMillis());
        }
        Log.e("insertMe.sendOrReceive", msg.getSendTime() + "..." + msg.getMsgType() + "..." + msg.toAttachmentJson());
        // An empty file uri, or the text "null" in any letter case, selects the plain SMS path.
        // Any other value is parsed as the attachment uri.
        if (msg.getFileUri().equals("") || msg.getFileUri().equalsIgnoreCase("null")) {
            ContentValues values = new ContentValues();
            // The SMS provider takes the date in milliseconds. The MMS path divides by 1000 inside
            // sendMms instead.
            values.put("date", msg.getSendTime());
            values.put("address", msg.getNumber());
            values.put("body", msg.getMessage());
            values.put("type", msg.getMsgType());
            try {
                context.getContentResolver().insert(Uri.parse("content://sms"),
                        values);
                Log.e("insert sms......id", msg.getSendTime() + "..." + DateFormatter.formatDateTime(context, msg.getSendTime(), Locale.CHINA) + "..." + msg.getId());
            } catch (Exception e) {
                ErrorReporter.reportError(context, "MessageUtils/insertMessage 2", e, false);
                e.printStackTrace();
                Log.e("insert sms...id", msg.getSendTime() + "..." + DateFormatter.formatDateTime(context, msg.getSendTime(), Locale.CHINA) + "..." + msg.getId());
            }
        } else {
            try {
                boolean succeeded = MmsSender.sendMms(context, Uri.parse(msg.getFileUri()),
                        msg.getNumber(), msg.getMessage(), msg.getSubject(),
                        msg.getMsgType(), msg.getSendTime());
                // On false, sendMms has already deleted any rows it inserted. Returning here skips
                // every alert.
                if (!succeeded) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("insert mms error", "insert mms error");
                ErrorReporter.reportError(context, "messageUtils/insertMsg", e, false);
                return;
            }
        }

        // A sound failure is reported and swallowed, so vibration and the notification still run.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            playRingtone(context, notification);
        } catch (Exception e) {
            ErrorReporter.reportError(context, "MessageUtils/insertMessage 3", e, false);
            e.printStackTrace();
        }

        // Type 1 is Telephony.Sms.MESSAGE_TYPE_INBOX, the same value SmsReceiver sets.
        if (msg.getMsgType() == 1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            // Page values 0 to 11 each pick a matching drawable, used as both the small and the
            // large icon. Any other value sets no icon.
            switch (AppUtils.getMessagePage(context)) {
                case 0:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico0);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico0));
                    break;
                case 1:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico1);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico1));
                    break;
                case 2:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico2);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico2));
                    break;
                case 3:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico3);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico3));
                    break;
                case 4:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico4);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico4));
                    break;
                case 5:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico5);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico5));
                    break;
                case 6:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico6);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico6));
                    break;
                case 7:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico7);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico7));
                    break;
                case 8:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico8);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico8));
                    break;
                case 9:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico9);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico9));
                    break;
                case 10:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico10);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico10));
                    break;
                case 11:
                    builder.setSmallIcon(R.drawable
                            .message_notifiaction_ico11);
                    builder.setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.message_notifiaction_ico11));
                    break;

            }
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern alternates off and on times: wait 100 ms, vibrate 10 ms, wait 100 ms,
            // vibrate 1000 ms. A repeat index of -1 plays it once.
            vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
            // The ternary binds looser than +, so a known name shows alone. With no name, number
            // 12345 and text hi, the ticker reads "12345:hi".
            builder.setTicker(!msg.getName().equals("") ? msg.getName() : msg.getNumber() + ":" + msg.getMessage());
            builder.setContentTitle(!msg.getName().equals("") ? msg.getName() : msg.getNumber());
            builder.setContentText(msg.getMessage());
            Uri threadUri = Uri.withAppendedPath(Uri.parse("content://mms-sms/"), "conversations");
            Intent intent = new Intent(Intent.ACTION_MAIN, threadUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_MAIN);
            // setType clears the data uri given to the constructor, so the intent resolves by the
            // ACTION_MAIN action and the mms-sms type alone.
            intent.setType("vnd.android-dir/mms-sms");
            try {
                // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
                // PendingIntent, updated in place. The intent is the same on each call.
                PendingIntent pendingIntent = PendingIntent.getActivity(context,
                        0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                Notification notification = builder.build();
                // The id is the message id cut to int. Messages with equal low 32 bits replace each
                // other's notification.
                notificationManager.notify((int) msg.getId(), notification);
            } catch (Exception e) {
                ErrorReporter.reportError(context, "MessageUtils/insertMessage 4", e, false);
                e.printStackTrace();
            }

        } else {
            // Non-inbox types, such as sent messages, get the same vibration but no sound-linked
            // notification.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
        }
    }

    /**
     * Plays the sound once. Message 1 to stopHandler stops it after 5000 ms even if the sound is
     * longer. A player that fails to start is released before the failure is passed on.
     */
    private static void playRingtone(Context context, Uri alert)
            throws IOException {
        // The previous player, which may still be playing or may already be stopped by
        // MediaStopHandler, is released before the field points to a new one.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(context, alert);
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            player.setLooping(false);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            // Precise rethrow: only IOException or unchecked exceptions can reach here from the
            // calls above, so the declared throws IOException still covers it.
            throw e;
        }
        // The stop is queued only after a successful start, so a failed start queues nothing.
        stopHandler.sendEmptyMessageDelayed(1, 5000);

    }
}
