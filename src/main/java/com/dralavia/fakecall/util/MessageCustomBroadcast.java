/*
 * Schedules or delivers fake text messages stored in the message_info table. addOneMessage and
 * scanAll both go through checkRemind. A message whose time has passed goes straight to
 * MessageUtils.insertMessage. Otherwise an RTC_WAKEUP alarm later sends a "message_coming"
 * broadcast carrying every field. The row id cast to int is the PendingIntent request code, which
 * ties each alarm to its message so deleteMessage can cancel it.
 */
package com.dralavia.fakecall.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralavia.fakecall.sql.DBAdapter;

public class MessageCustomBroadcast {

	private Context context;

	public MessageCustomBroadcast(Context context) {
		this.context = context;
	}

	public void addOneMessage(long id, long dateValue, String name,
			String phoneNumber, String message, int sendOrReceive, int vibrate) {
		checkRemind(id, dateValue, name, phoneNumber, message, sendOrReceive,
				vibrate);
	}

    /*　添加未显示的短信
     * */
	public void scanAll() {
		// 从数据库中取出
		DBAdapter adapter = new DBAdapter(context);
		DBAdapter.DatabaseHelper dbHelper = adapter.new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("select * from message_info where show=0", null);
		while (cursor.moveToNext()) {

			long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));

			long time = cursor.getLong(cursor
					.getColumnIndexOrThrow("start_date"));
			String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			String phone = cursor.getString(cursor.getColumnIndexOrThrow(
					"phone"));
			String message = cursor.getString(cursor
					.getColumnIndexOrThrow("message"));

			int sendOrReceive = cursor.getInt(cursor
					.getColumnIndexOrThrow("send_or_receive"));
			int vibrate = cursor.getInt(cursor.getColumnIndexOrThrow("vibrate"));
			// Overdue rows are delivered at once, and future rows have their alarms set again.
			checkRemind(id, time, name, phone, message, sendOrReceive, vibrate);
		}
		// The cursor, database and helper are closed only after the loop has read every row.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		if (db != null && db.isOpen()) {
			db.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
    
	/* 删除短信并取消其定时提醒
	 * */
	public void deleteMessage(long id) {

		DBAdapter db = new DBAdapter(context);
		db.deleteMessageByID(id);

		Intent intent = new Intent();
		intent.putExtra("id", id);
		intent.setAction("message_coming");
		// Extras are not part of PendingIntent matching, so this bare intent with the same action
		// and request code finds the alarm that checkRemind set.
		PendingIntent pending = PendingIntent.getBroadcast(context, (int) id,
				intent, 0);
		AlarmManager alarm = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pending);

	}

	/* 根据时间判断短信是否已经到达，到达则显示，否则设置定时
	 * */
	private void checkRemind(long id, long millis, String name,
			String phoneNumber, String message, int sendOrReceive, int vibrate) {
		// 若短信已经到达
		if (System.currentTimeMillis() >= millis) {
			MessageUtils.insertMessage(context, id, millis, name, phoneNumber,
					message, sendOrReceive, vibrate);
		} else {// 短信未到达
			Log.e("checkReimid", "checkRemind");
			Intent intent = new Intent();
			intent.putExtra("id", id);
			intent.putExtra("dateValue", millis);
			intent.putExtra("name", name);
			intent.putExtra("phoneNumber", phoneNumber);
			intent.putExtra("message", message);
			intent.putExtra("sendOrReceive", sendOrReceive);
			intent.putExtra("vibrate", vibrate);
			intent.setAction("message_coming");
			// The cast keeps only the low 32 bits, so two ids that differ only in their upper 32
			// bits would share a request code.
			PendingIntent pending = PendingIntent.getBroadcast(context, (int) id,
					intent, PendingIntent.FLAG_UPDATE_CURRENT); // id相同可覆盖
			AlarmManager alarm = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			alarm.set(AlarmManager.RTC_WAKEUP, millis, pending);// RTC_WAKEUP
		}
	}

}
