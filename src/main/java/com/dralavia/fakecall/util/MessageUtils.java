/*
 * Delivers a stored fake message. It marks the row as shown, writes the message into the system
 * SMS provider, and for received messages posts a status-bar notification. The notification icon
 * comes from the "message" preference in "rate", and the vibrate code picks the sound and
 * vibration defaults. Tapping the notification launches an activity for the platform's
 * message-list type.
 */
package com.dralavia.fakecall.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.sql.DBAdapter;

public class MessageUtils {

	
	/*将指定ID的信息显示到短信列表中
	 * */
	public static void insertMessage(Context context, long id, long time,
			String name, String phoneNumber, String message, int sendOrReceive,
			int vibrate) {
		DBAdapter db = new DBAdapter(context);
		// Marking the row shown keeps MessageCustomBroadcast.scanAll from inserting it again.
		db.updateShowByID(id);

		ContentValues values = new ContentValues();
		values.put("date", time);
		values.put("address", phoneNumber);
		values.put("body", message);
		// sendOrReceive doubles as the SMS type. Type 1 (inbox) gives read 0, so the message is
		// unread. Type 2 (sent) gives read 1.
		values.put("read", sendOrReceive - 1);
		values.put("type", sendOrReceive);
		ContentResolver resolver = context.getContentResolver();
		resolver.insert(Uri.parse("content://sms"), values);
		// Only received messages, type 1, raise a notification.
		if (sendOrReceive == 1) {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// 图标，在状态栏上显示的提示文字，提示信息显示的时间(System.currentTimeMillis())
			Notification notification = null;
			SharedPreferences prefs = context.getSharedPreferences("rate",
					Activity.MODE_PRIVATE);
			// Values 0 to 5 choose the matching icon. An unset preference, and any other value,
			// fall back to icon 1.
			int messagePage = prefs.getInt("message", 1);
			switch (messagePage) {
			case 0:
				notification = new Notification(R.drawable.stat_notify_mms_0, message,
						System.currentTimeMillis());
				break;
			case 1:
				notification = new Notification(R.drawable.stat_notify_mms_1, message,
						System.currentTimeMillis());
				break;
			case 2:
				notification = new Notification(R.drawable.stat_notify_mms_2, message,
						System.currentTimeMillis());
				break;
			case 3:
				notification = new Notification(R.drawable.stat_notify_mms_3, message,
						System.currentTimeMillis());
				break;
			case 4:
				notification = new Notification(R.drawable.stat_notify_mms_4, message,
						System.currentTimeMillis());
				break;
			case 5:
				notification = new Notification(R.drawable.stat_notify_mms_5, message,
						System.currentTimeMillis());
				break;
			default:
				notification = new Notification(R.drawable.stat_notify_mms_1, message,
						System.currentTimeMillis());
				break;
			}
			// This Notification only carries the icon, ticker text, time and defaults that the
			// builder copies below, where setAutoCancel sets auto-cancel again.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			Log.e("vibrate", vibrate + "vibrate");
			// 设置声音
			switch (vibrate) {
			case 0:
				break;
			case 1:
				/* 震动的方式：Notification.DEFAULT_VIBRATE */
				notification.defaults = Notification.DEFAULT_VIBRATE;
				break;
			case 2:
				notification.defaults = Notification.DEFAULT_SOUND;
				break;
			case 3:
				notification.defaults = Notification.DEFAULT_ALL;
				break;
			default:
				break;
			}

			// Also drives the vibrator directly. It waits 100 ms, vibrates 10 ms, pauses 100 ms,
			// then vibrates 1000 ms. A repeat index of -1 plays the pattern once.
			if (vibrate == 1 || vibrate == 3) {
				// 震动
				Vibrator vibrator = (Vibrator) context
						.getSystemService(Service.VIBRATOR_SERVICE);
				long[] pattern = { 100, 10, 100, 1000 };
				vibrator.vibrate(pattern, -1);
			}

			Uri conversationsUri = Uri.withAppendedPath(
					Uri.parse("content://mms-sms/"), "conversations");
			Intent intent = new Intent(Intent.ACTION_MAIN, conversationsUri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction(Intent.ACTION_MAIN);
			intent.setType("vnd.android-dir/mms-sms");
			// Request code 0 with flags 0, so every such notification shares one PendingIntent.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			notification = new NotificationCompat.Builder(context).setSmallIcon(notification.icon).setTicker(notification.tickerText).setWhen(notification.when)
					.setDefaults(notification.defaults).setAutoCancel(true).setContentTitle(name).setContentText(message).setContentIntent(contentIntent).build();
			// Notification id 0, so each new message replaces the previous notification instead of
			// stacking.
			notificationManager.notify(0, notification);
		}
	}
}
